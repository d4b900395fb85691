/*
 * Plain data holder for one menu row: key, title, icon resource, target URL and an optional tip.
 */
package app.menu;

/**
 * One row of the "Mine" menu.
 */
public class MenuItem2 {
    public String key;
    public String title;
    public int icon;
    public String url;
    public String tip;

    public MenuItem2(String key, String title, int icon, String url) {
        // The short form sets the tip to an empty string, not null.
        this(key, title, icon, url, "");
    }

    public MenuItem2(String key, String title, int icon, String url, String tip) {
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.url = url;
        this.tip = tip;
    }
}
