package app.callback;

import android.content.Context;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 媒体校验接口。
 */
public interface MediaSelectionChecker {
    boolean canHandle(Context context, @Nullable LocalMedia media, app.analytics.Analytics requestCode, int position);
}
