/*
 * Holds per-ad display flags, with chainable setters for skip and close. Close and crash start
 * enabled, while skip and debug start disabled.
 */
package app.ads11;

public class DisplayOptions {

    private boolean closeEnabled = true;

    private boolean skipEnabled = false;

    private boolean crashEnabled = true;

    private boolean debug;

    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean getSkipEnabled() {
        return skipEnabled;
    }

    /**
     * Returns this so calls can be chained, for example new
     * DisplayOptions().setSkipEnabled(true).setCloseEnabled(false).
     */
    public DisplayOptions setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
        return this;
    }

    public DisplayOptions setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
        return this;
    }

    public boolean getCloseEnabled() {
        return closeEnabled;
    }
}
