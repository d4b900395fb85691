/*
 * Runs the slide selection handler against a host that starts with item 3 selected and records
 * each setSelected call as start-end:selected.
 */
package app.select;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SlideSelectionHandlerTest {

    @Test
    public void aSlideTogglesEachItemItPassesAgainstTheSelectionItStartedFrom() {
        Set<Integer> selection = new HashSet<>(Set.of(3));
        List<String> calls = new ArrayList<>();
        SlideSelectionHandler handler = new SlideSelectionHandler(new SlideSelectionHandler.SelectionHost() {
            @Override
            public void setSelected(int start, int end, boolean selected, boolean delayHintVisible) {
                calls.add(start + "-" + end + ":" + selected);
            }

            @Override
            public Set<Integer> getSelection() {
                return selection;
            }
        });

        // The three calls are made in this order. The list asserted below is every range the host
        // is told to change.
        handler.ㅩ(2);
        handler.₥(2, 4, true);
        handler.ᠤ(4);

        // Items 2 and 4 end up selected, and item 3, which was selected before the slide, is
        // cleared. Item 2 is reported twice.
        assertEquals(List.of("2-2:true", "2-2:true", "3-3:false", "4-4:true"), calls);
    }
}
