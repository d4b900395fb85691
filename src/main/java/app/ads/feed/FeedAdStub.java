/*
 * BrowserCallback subclass whose destroy override does nothing.
 */
package app.ads.feed;

import app.browser.BrowserCallback;

public class FeedAdStub extends BrowserCallback {
    @Override
    public void destroy() {

    }
}
