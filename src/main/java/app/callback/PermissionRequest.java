package app.callback;

import androidx.fragment.app.Fragment;

/**
 * 权限请求接口，结果通过 {@link Consumer} 回调。
 */
public interface PermissionRequest {
    /**
     * 请求权限并通过 {@code holder} 回调结果。
     *
     * @param fragment    请求权限的 Fragment
     * @param permissions 待请求的权限名称数组
     * @param requestCode 请求代码
     * @param holder      结果消费者
     */
    void requestPermissionsWithResult(Fragment fragment, String[] permissions, int requestCode, Consumer<Boolean> holder);
}
