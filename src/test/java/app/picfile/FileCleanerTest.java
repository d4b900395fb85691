/*
 * Creates one picture in the app's external Pictures folder and one video in its Movies folder,
 * then clears the picture media type. Only the picture may be deleted, and it must be reported by
 * its absolute path.
 */
package app.picfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.mime.MediaTypes;

@RunWith(RobolectricTestRunner.class)
public class FileCleanerTest {

    @Test
    public void clearingPicturesDeletesThePictureFilesOnlyAndReportsEach() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "a.jpg");
        File video = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "b.mp4");
        // createNewFile returns false when a file already exists, so this also fails if a file was
        // left behind.
        assertTrue(picture.createNewFile() && video.createNewFile());
        List<String> deleted = new ArrayList<>();

        FileCleaner.clearMediaFilesWithCallback(context, MediaTypes.getPictureType(), deleted::add);

        assertEquals(List.of(picture.getAbsolutePath()), deleted);
        // The video surviving shows the picture type does not reach the Movies folder.
        assertTrue(!picture.exists() && video.exists());
    }
}
