/*
 * Process-wide static list of menu entries; setItems replaces all of its content, and getItems
 * returns the live list itself, not a copy.
 */
package com.core.menu.data;

import com.model.menu.MenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the entries of the app menu.
 */
public class MenuRegistry {

    private static final List<MenuEntry> items = new ArrayList<>();

    public static void setItems(List<MenuEntry> entries) {
        items.clear();
        items.addAll(entries);
    }

    public static List<MenuEntry> getItems() {
        return items;
    }
}
