package app.browser;

/**
 * Hooks of the in-app browser entry: when it is ready, and the page addresses it may take over
 * (false: the page handles the address itself).
 */
public class BrowserCallback {

    public void onReady() {
    }

    public boolean onUrlClick(String url) {
        return false;
    }

    public boolean onUrlLoad(String url) {
        return false;
    }

    public void destroy() {
    }
}
