/*
 * Callbacks for a request's start, completion, error, result and messages.
 */
package network;

import com.app.data.FloatAd;

public interface CallbackListener {
    void onStart();
    void onComplete();
    void onError(FloatAd str);
    void onResult(String str);
    void onMessage(String str);
}
