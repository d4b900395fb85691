// Stand-in for PictureSelector's zoom-in preview view (no registry serves the library): this picker has no preview
// screen, so a plain frame. No member is called.
package com.luck.picture.lib.magical;

import android.content.Context;
import android.widget.FrameLayout;

public class MagicalView extends FrameLayout {
    public MagicalView(Context context) {
        super(context);
    }
}
