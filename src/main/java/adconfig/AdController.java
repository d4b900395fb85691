/*
 * Declares the contract an ad backend implements: it is initialized with an activity and an app
 * id, then loads and shows full-screen, reward and banner ads, with each call reporting back
 * through its own callback. Outcomes flow out through the nested Listener, while the price,
 * timeout, mute and debug setters tune the instance.
 */
package adconfig;

import android.app.Activity;

import com.ralnoren.uwewoy.AdTemplate;

import org.json.JSONObject;

import app.callback3.LoadCallback;
import http.HttpCallback;
import listener.AdListeners.AdListener;

public interface AdController {

    void initialize(Activity activity, String appId, Listener listener);

    void setListener(AdListener listener);

    // --- Loading Methods ---
    void loadFullScreen(String l1Name, String l1Id, JSONObject extraInfo, LoadCallback callback);
    void loadRewardAd(String l1Name, String l1Id, JSONObject extraInfo, HttpCallback callback);
    void requestBanner(String l1Name, String position, JSONObject extraInfo, HttpCallback successAction);

    // --- Show Methods ---
    void showFullScreen(String l1Name, String l1Id, JSONObject extraInfo, LoadCallback callback);
    void showRewardAd(String l1Name, String l1Id, JSONObject extraInfo, LoadCallback callback);

    // --- State & Control ---
    boolean isLoaded();
    boolean isReady();
    boolean isEnabled();
    AdTemplate getTemplate2();
    double getPrice();
    void setPrice(double price);
    void setTimeout(int timeoutMs);
    void setMuted(boolean isMuted);
    void setDebug(boolean isDebug);

    /**
     * Passed to initialize; onResult carries the same two identifiers that the load and show calls
     * take.
     */
    interface Listener {
        void onError(String report);
        void onResult(String l1Name, String l1Id);
    }
}
