/*
 * Drag-to-select handling: on a touch-select gesture it snapshots the host's current selection,
 * toggles the first touched item and then sets each item in a dragged range relative to that
 * snapshot. ㅩ must run before ₥, because ₥ reads the snapshot that ㅩ creates. ᠤ drops the
 * snapshot. An optional SelectionCallback hears when the gesture starts and ends.
 */
package app.select;

import com.luck.picture.lib.widget.SlideSelectTouchListener;

import java.util.HashSet;
import java.util.Set;

public class SlideSelectionHandler implements SlideSelectTouchListener.u3169 {

    private final SelectionHost host;

    /**
     * Selection as it stood when the gesture began. It is null outside a gesture.
     */
    private HashSet<Integer> initialSelection;

    private SelectionCallback  callback;

    public SlideSelectionHandler(SelectionHost host) {
        this.host = host;
        this.callback = null;
    }

    /**
     * Always passes false as delayHintVisible, unlike the start of a gesture.
     */
    private void setRangeSelected(int start, int end, boolean selected) {
        host.setSelected(start, end, selected, false);
    }

    @Override
    public void ᠤ(int position) {
        // Clearing the snapshot means the next gesture must begin through ㅩ again.
        initialSelection = null;
        if (callback != null) callback.onSelectionEnd(position);
    }

    @Override
    public void ₥(int start, int end, boolean isSelected) {
        // Both ends are inclusive, and each position is set on its own. An item ends up selected
        // when its initial state differs from isSelected. With isSelected true, an item that was
        // unselected becomes selected and one that was selected becomes unselected. With
        // isSelected false, every item goes back to its initial state.
        for (int i = start; i <= end; i++) {
            boolean selectionChanged = initialSelection.contains(i) != isSelected;
            setRangeSelected(i, i, selectionChanged);
        }
    }

    @Override
    public void ㅩ(int position) {
        initialSelection = new HashSet<>();

        // A null set from the host counts as an empty selection.
        Set<Integer> selection = host.getSelection();
        if (selection != null) initialSelection.addAll(selection);

        // The item's state before the toggle is what the callback receives as its mode.
        boolean selected = initialSelection.contains(position);
        boolean isSelected = !initialSelection.contains(position);

        // Flips the touched item. This is the only call that passes true as delayHintVisible.
        host.setSelected(position, position, isSelected, true);

        if (callback != null) callback.onSelectionStart(position, selected);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SlideSelectionHandler setCallback(SelectionCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface SelectionHost {

        /**
         * Set the specified range of items as "selected" or "not selected".
         *
         * @param selected If true, the items should be selected, otherwise unselected.
         */
        void setSelected(int start, int end, boolean selected, boolean delayHintVisible);

        /**
         * @return The current set of selected positions.
         */
        Set<Integer> getSelection();
    }

    public interface SelectionCallback {
        void onSelectionStart(int position, boolean mode);

        void onSelectionEnd(int position);
    }
}
