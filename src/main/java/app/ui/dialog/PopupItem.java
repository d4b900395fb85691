/*
 * Holds the data for one popup entry. Its public text, link, icon and tag fields sit beside flags
 * that default to visible, enabled and cancelable but not checked. The content string is set only
 * through the constructors and read through getContent.
 */
package app.ui.dialog;

public class PopupItem {
    public String id;

    public String title;

    public String summary;

    private String content;

    public String iconUrl;

    public String link;

    public String tag;

    public boolean visible = true;

    public boolean enabled = true;

    public boolean cancelable = true;

    public boolean checked = false;


    public String getContent() {
        return content;
    }

    /**
     * Each constructor assigns only the fields it takes, and every other field keeps its declared
     * default; e.g. the four-argument form leaves visible, enabled and cancelable true.
     */
    public PopupItem(String content) {
        this.content = content;
    }


    public PopupItem(String id, String title, String summary, String content) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.content = content;
    }

    public PopupItem(String id, String title, String iconUrl, boolean cancelable, String content) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.cancelable = cancelable;
        this.content = content;
    }


    public PopupItem(String id, String title, String summary, boolean visible, String iconUrl, boolean enabled, String link, String tag, boolean cancelable, String content) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.visible = visible;
        this.iconUrl = iconUrl;
        this.enabled = enabled;
        this.link = link;
        this.tag = tag;
        this.cancelable = cancelable;
        this.content = content;
    }

}
