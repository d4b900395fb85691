/*
 * Plain holder for an icon, a name and a selected flag, all public and set once by the
 * constructor.
 */
package com.app.api.result;

public class SelectableItem {
    /**
     * Boxed Integer, so a null icon can be passed.
     */
    public Integer icon;
    public String name;
    public boolean isSelected;

    public SelectableItem(Integer icon, String name, boolean isSelected) {
        this.icon = icon;
        this.name = name;
        this.isSelected = isSelected;
    }
}
