/*
 * Bundles a key, an int icon and a color string, all set by the constructor yet public and
 * mutable.
 */
package com.ralnoren.izudiwu;

public class ThemeIcon {
    public int icon;
    public String color;
    public String key;

    public ThemeIcon(String key, int icon, String color) {
        this.key = key;
        this.icon = icon;
        this.color = color;
    }
}
