package com.model.permission;

/**
 * One row of the permission-setting page: which permission it asks for (requestId), its text, whether it is
 * granted, and its icon (-1: none).
 */
public class PermissionItem {
    public int requestId;
    public String text;
    public boolean isSuccess;
    public int icon = -1;

    public PermissionItem(int requestId, String text, boolean isSuccess) {
        this.requestId = requestId;
        this.text = text;
        this.isSuccess = isSuccess;
    }
}
