package com.app.common.constant;

/**
 * What a toast of {@code ToastUtils.showToast(ToastType, message)} tells.
 */
public enum ToastType {
    ERROR, WARNING
}
