package app.callback;

import androidx.fragment.app.Fragment;

/**
 * Fragment + String[] 回调，另含 Fragment 单参数回调。
 */
public interface FragmentPermissionCallback {

    /**
     * 处理 Fragment 和权限数组。
     *
     * @param frag        调用回调的 Fragment
     * @param permissions 权限数组
     */
    void onPermissionResult(Fragment frag, String[] permissions);

    /**
     * 处理 Fragment。
     *
     * @param frag Fragment
     */
    void onFragmentReady(Fragment frag);
}
