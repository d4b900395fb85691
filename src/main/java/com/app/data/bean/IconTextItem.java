package com.app.data.bean;

/**
 * A row of an icon and its text.
 */
public class IconTextItem {
    public int icon;
    public String text;
}
