// Stand-in for PictureSelector's slide-to-select touch listener (no registry serves the library): only the
// listener it reports a slide to, as the app implements it (start, the range passed over, end). Called members only.
package com.luck.picture.lib.widget;

public class SlideSelectTouchListener {

    public interface u3169 {
        // The slide starts on a position
        void ㅩ(int position);

        // The slide went over the positions start..end, selecting or unselecting them
        void ₥(int start, int end, boolean isSelected);

        // The slide ends on a position
        void ᠤ(int position);
    }
}
