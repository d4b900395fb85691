package app.callback;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaFilter {
    void onIndexChanged(int index);

    boolean canSelect(Context context, LocalMedia media);
}
