package app.presenter;

import app.ads11.DisplayOptions;

/**
 * Holds the display options of the ads.
 */
public class AdPresenter {

    private static final AdPresenter INSTANCE = new AdPresenter();

    private DisplayOptions options;

    public static AdPresenter getInstance() {
        return INSTANCE;
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options;
    }
}
