package app.callback;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface MediaSaveCallback {
    void onMediaSelected(Context ctx, int itemType, int srcWidth, int srcHeight,
                         long fileSize, String filePath, boolean addWatermark,
                         ArrayList<LocalMedia> dataList, boolean isShow);
}
