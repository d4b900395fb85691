package com.data.bean;

/**
 * A row of an icon and its key, the key shown in its own colour.
 */
public class ColorItem {
    public String key;
    public int icon;
    public String color;
}
