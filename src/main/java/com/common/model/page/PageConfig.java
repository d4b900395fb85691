package com.common.model.page;

/**
 * Page options of a browser page, read from its JSON config.
 */
public class PageConfig {

    private StatusBar statusbar;
    private ButtonInfo buttonInfo;

    public StatusBar getStatusbar() {
        return statusbar;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public static class StatusBar {
        private boolean dark;

        public boolean isDark() {
            return dark;
        }
    }

    public static class ButtonInfo {
        private boolean hasRefresh;
        private boolean pullToRefresh;

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public boolean hasPullToRefresh() {
            return pullToRefresh;
        }
    }
}
