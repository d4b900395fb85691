package instance;

import androidx.annotation.NonNull;

import callback.StateListener;

/**
 * A full-screen ad (reward or full-screen video) that loads and plays, reporting to a listener.
 */
public interface AdInstance {

    void show(@NonNull StateListener listener);

    /** Plays the ad; autoFetch loads the next one ahead once this one is taken from the cache. */
    void showAd(@NonNull StateListener listener, boolean autoFetch);

    void destroy(StateListener listener);
}
