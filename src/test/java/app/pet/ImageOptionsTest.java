/*
 * Checks that the shared centerCrop options are one sealed instance that throws on any change,
 * that a clone can be changed in place and returns itself, and that auto-cloning options return a
 * new instance from each change.
 */
package app.pet;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageOptionsTest {

    @Test
    public void theSharedCropOptionsAreSealedAndChangeOnlyOnACopy() {
        ImageOptions shared = ImageOptions.centerCrop();
        assertSame(shared, ImageOptions.centerCrop());
        assertThrows(IllegalStateException.class, () -> shared.override(10, 20));

        ImageOptions copy = shared.clone();
        assertSame(copy, copy.override(10, 20));
        ImageOptions autoCloned = ImageOptions.ofSize(1, 1).autoClone();
        assertNotSame(autoCloned, autoCloned.quality(50));
    }
}
