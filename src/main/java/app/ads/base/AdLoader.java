package app.ads.base;

import callback.StateListener;

/**
 * An ad that loads (from its cache unless refreshed) and reports to a listener.
 */
public interface AdLoader {

    void load(StateListener listener, boolean refresh);

    void loadDefault(StateListener listener);
}
