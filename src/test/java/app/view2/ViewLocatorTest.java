/*
 * Lays out a two-column grid of four 100-pixel-high items in a 400x400 page and checks the
 * on-screen bounds that ViewLocator.captureViewParams stores for each position. The values are
 * read back with getParams and dropped with clearParams. The main looper is idled before the
 * capture, because children only have positions after a layout pass.
 */
package app.view2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.magical.ViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class ViewLocatorTest {

    @Test
    public void eachShownGridItemKeepsItsBoundsLessThePagePadding() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(page);
        // Two spans across 400 pixels make each cell 200 wide, and four items fill two rows of
        // 100.
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 2));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        page.setContentView(grid, new ViewGroup.LayoutParams(400, 400));
        // Idling runs the pending measure and layout so the grid's children have real positions.
        shadowOf(Looper.getMainLooper()).idle();
        int[] gridOnScreen = new int[2];
        grid.getLocationOnScreen(gridOnScreen);

        // The second argument, 10, is taken off each stored top, as the assertion on top shows.
        ViewLocator.captureViewParams(grid, 10);

        // Position 3 is the right cell of the second row: left = grid left + 200, top = grid top +
        // 100 - 10, size 200x100.
        ViewParams last = ViewLocator.getParams(3);
        assertEquals(gridOnScreen[0] + 200, last.left);
        assertEquals(gridOnScreen[1] + 100 - 10, last.top);
        assertEquals(200, last.width);
        assertEquals(100, last.height);
        // Empties ViewLocator's stored params so later tests do not read these bounds.
        ViewLocator.clearParams();
    }
}
