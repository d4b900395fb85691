/*
 * Read-only model of the web page's options in three nested groups (status bar, toolbar, buttons),
 * with getters and no setters. A group missing from the config stays null, so callers must
 * null-check each getter before use. Inside a group, missing flags read as false and missing
 * strings as null.
 */
package com.browser.config.model;

/**
 * Page options of the in-app web page (status bar, toolbar, buttons), read from its JSON config.
 */
public class WebPageConfig {

    private Statusbar statusbar;
    private Toolbar toolbar;
    private ButtonInfo buttonInfo;

    public Statusbar getStatusbar() {
        return statusbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public static class Statusbar {
        /**
         * Kept as the raw string from the config; nothing here parses or checks it as a colour.
         */
        private String statusbarColor;
        private boolean dark;
        /**
         * Only stored and returned here; nothing in this class acts on it.
         */
        private boolean penetrable;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        public boolean isDark() {
            return dark;
        }

        public boolean isPenetrable() {
            return penetrable;
        }
    }

    public static class Toolbar {
        private String toolbarBgColor;
        private String title;

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ButtonInfo {
        private boolean hasBack;
        private boolean hasClose;
        private boolean hasRefresh;
        private boolean pullToRefresh;
        /**
         * Defaults to false like the other button flags when the config leaves it out.
         */
        private boolean hasInterceptBackBtn;

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public boolean hasPullToRefresh() {
            return pullToRefresh;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }
    }
}
