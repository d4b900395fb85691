/*
 * Mutable title and description of one menu entry; both start null and change only through their
 * setters.
 */
package com.model.menu;

/**
 * One entry of the app menu.
 */
public class MenuEntry {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
