package app.callback;

import com.luck.picture.lib.PictureSelectorPreviewFragment;

/**
 * 提供图片预览 Fragment 的供应者接口
 */
public interface PreviewFragmentSupplier {
    /**
     * 获取预览 Fragment
     *
     * @return PictureSelectorPreviewFragment 实例
     */
    PictureSelectorPreviewFragment getPreviewFragment();
}
