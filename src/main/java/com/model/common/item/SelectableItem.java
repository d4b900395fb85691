package com.model.common.item;

/**
 * A choice of a row of choices (a travel mode), and whether it is the chosen one.
 */
public class SelectableItem {
    public String name;
    public boolean isSelected;

    public SelectableItem(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
