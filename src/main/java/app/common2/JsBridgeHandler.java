/*
 * Declares what a bridge implementation must offer: handler calls, event sending and dispatch,
 * device info and setting reads, with outcomes reported asynchronously through JsCallback's
 * success or failure methods.
 */
package app.common2;

import org.json.JSONObject;

public interface JsBridgeHandler {

    void callHandler(String s, String deviceInfo, JSONObject jsonObject, JsCallback jsCallback);

    String getDeviceInfo();

    String readSetting(String languageKey, boolean b);

    void sendEvent(String eventName, String eventId, JSONObject jsonObject, JsCallback jsCallback);

    void dispatchEvent(String eventName, String eventId, JSONObject jsonObject, JsCallback jsCallback);

    void invokeHandler(String s, String eventId, JSONObject jsonObject, JsCallback jsCallback);

    interface JsCallback {
        void onSuccess(JSONObject result);
        void onFailure(String error);
    }
}
