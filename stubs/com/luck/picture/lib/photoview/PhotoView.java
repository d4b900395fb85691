// Stand-in for PictureSelector's PhotoView (no registry serves the library): an ImageView that keeps the
// zoom levels it is given. Called members only.
package com.luck.picture.lib.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float[] scaleLevels = {1f, 1.75f, 3f};

    public PhotoView(Context context) {
        super(context);
    }

    public void setScaleLevels(float minimum, float medium, float maximum) {
        scaleLevels = new float[]{minimum, medium, maximum};
    }
}
