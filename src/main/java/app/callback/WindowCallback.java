package app.callback;

import app.statusbar.insets.WindowInsets;

/**
 * Hears the insets once a status-bar mode is applied to a window.
 */
public interface WindowCallback {
    void onApply(WindowInsets insets);
}
