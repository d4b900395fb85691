// Stand-in for a PictureSelector style holder, under the app's renamed package (the library isn't served):
// keeps what the app sets; the system picker that the stand-in opens draws itself. Called members only.
package style;

public class StyleTitleConfig {
    public boolean titleBarEnabled;
    public boolean checkBoxVisible;
    public boolean numberMode;
    public int checkNumDrawable;
    public int previewCheckDrawable;
    public int completeBackground;
    public int titleColor;
    public int sendText;
    public int galleryBackground;
    public int barHeight;
    public int selectText;
    public int titleTextSize;
    public int titleTextColor;
    public int cornerRadius;
    public int completeDrawable;
    public int completeText;
    public int completeTextColor;
    public int backgroundColor;
    public boolean alwaysSelect;
    public boolean useTitle;
    public boolean showBottomBar;

    public void setTitleBarEnabled(boolean titleBarEnabled) {
        this.titleBarEnabled = titleBarEnabled;
    }

    public void setCheckBoxVisible(boolean checkBoxVisible) {
        this.checkBoxVisible = checkBoxVisible;
    }

    public void setNumberMode(boolean numberMode) {
        this.numberMode = numberMode;
    }

    public void setCheckNumDrawable(int checkNumDrawable) {
        this.checkNumDrawable = checkNumDrawable;
    }

    public void setPreviewCheckDrawable(int previewCheckDrawable) {
        this.previewCheckDrawable = previewCheckDrawable;
    }

    public void setCompleteBackground(int completeBackground) {
        this.completeBackground = completeBackground;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setSendText(int sendText) {
        this.sendText = sendText;
    }

    public void setGalleryBackground(int galleryBackground) {
        this.galleryBackground = galleryBackground;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    public void setSelectText(int selectText) {
        this.selectText = selectText;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setCompleteDrawable(int completeDrawable) {
        this.completeDrawable = completeDrawable;
    }

    public void setCompleteText(int completeText) {
        this.completeText = completeText;
    }

    public void setCompleteTextColor(int completeTextColor) {
        this.completeTextColor = completeTextColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setAlwaysSelect(boolean alwaysSelect) {
        this.alwaysSelect = alwaysSelect;
    }

    public void setUseTitle(boolean useTitle) {
        this.useTitle = useTitle;
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }
}
