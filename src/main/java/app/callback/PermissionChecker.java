package app.callback;

import androidx.fragment.app.Fragment;

/**
 * 权限检查与请求
 */
public interface PermissionChecker {
    /**
     * 检查权限
     *
     * @param fragment
     * @param permissions
     * @return
     */
    boolean hasPermissions(Fragment fragment, String[] permissions);

    /**
     * 请求权限
     *
     * @param fragment
     * @param permissions
     * @param callback    结果回调
     */
    void requestPermissions(Fragment fragment, String[] permissions, PermissionResultCallback callback);
}
