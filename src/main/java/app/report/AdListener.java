package app.report;

import androidx.annotation.NonNull;

import app.ads10.AdCallback;

/**
 * An ad that can be loaded ahead into the cache, reporting the result to a callback.
 */
public interface AdListener {

    void setAdCallback(@NonNull AdCallback callback);
}
