package defaults;

import provider.SecondaryProvider;

import app.util3.ResultListener;

public class DefaultSecondaryProvider implements SecondaryProvider {

    // The default source knows of no newer version
    @Override
    public void requestUpdate(ResultListener listener) {
        listener.onResult(null);
    }
}
