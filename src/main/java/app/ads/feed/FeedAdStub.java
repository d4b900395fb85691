package app.ads.feed;

import app.config.ConfigCallback;

public class FeedAdStub extends ConfigCallback {
    @Override
    public void destroy() {

    }
}
