package com.common.callback;

/**
 * Answer of a permission request.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}
