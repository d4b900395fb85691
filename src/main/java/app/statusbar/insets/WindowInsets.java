package app.statusbar.insets;

/**
 * What a status-bar mode reports to its callback: the bar's height, the cutout's height and whether the window has a cutout.
 */
public class WindowInsets {
    private int statusBarHeight;
    private int cutoutHeight;
    private boolean darkStatusBar;

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getCutoutHeight() {
        return cutoutHeight;
    }

    public void setCutoutHeight(int cutoutHeight) {
        this.cutoutHeight = cutoutHeight;
    }

    public boolean isDarkStatusBar() {
        return darkStatusBar;
    }

    public void setDarkStatusBar(boolean darkStatusBar) {
        this.darkStatusBar = darkStatusBar;
    }
}
