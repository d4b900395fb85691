/*
 * Represents a named option whose isSelected flag starts false until it is set.
 */
package com.app.data.bean2;

public class SelectableItem {
    public String name;
    public boolean isSelected;

    public SelectableItem(String name) {
        this.name = name;
    }
}
