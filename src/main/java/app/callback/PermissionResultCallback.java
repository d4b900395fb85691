package app.callback;

/**
 * 权限请求结果回调
 */
public interface PermissionResultCallback {

    void onPermissionResult(String[] permissions, boolean isGranted);
}
