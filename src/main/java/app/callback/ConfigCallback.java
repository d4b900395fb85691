/*
 * Receives the FeatureConfig once it has been loaded.
 */
package app.callback;

import com.obviza.home.FeatureConfig;

public interface ConfigCallback {
    void onConfigLoaded(FeatureConfig config);
}
