package provider;

import app.util3.ResultListener;

/**
 * Secondary data source of the ad layer.
 */
public interface SecondaryProvider {

    // The newest version of the app, or null when none is known
    void requestUpdate(ResultListener listener);
}
