package app.callback;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Fragment + LocalMedia + position 三参数回调（无返回值）。
 */
public interface FragmentMediaCallback {

    /**
     * 处理 Fragment 中的媒体项。
     *
     * @param f        所属 Fragment
     * @param media    媒体资源
     * @param position 该媒体项的位置索引
     */
    void onMediaItem(Fragment f, LocalMedia media, int position);
}
