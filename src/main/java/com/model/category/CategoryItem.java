package com.model.category;

/**
 * A row of an icon and its key, the key shown in its own colour.
 */
public class CategoryItem {
    public String key;
    public int icon;
    public String color;

    public CategoryItem(String key, int icon, String color) {
        this.key = key;
        this.icon = icon;
        this.color = color;
    }
}
