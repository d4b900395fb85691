/*
 * Holds the share title, description and URL that the page sets. reportAction packs description,
 * URL and result into a JSON object and passes it, with the action name as the event, to
 * DeviceInfo.reportEventWithoutCallback.
 */
package app.webbridge4;

import org.json.JSONException;
import org.json.JSONObject;

import app.security.DeviceInfo;
import app.text.FogDecoder;
import crypto.ActivityBridge;

/**
 * JavaScript interface of the browser page; keeps the page's share content and reports share results.
 */
public class WebBridge {

    public String shareTitle;
    public String shareDesc;
    public String shareUrl;

    private final ActivityBridge host;

    public WebBridge(ActivityBridge host) {
        this.host = host;
    }

    public void reportAction(String desc, String action, String url, int result) {
        JSONObject data = new JSONObject();
        try {
            data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), desc);
            data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), url);
            data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), result);
        } catch (JSONException e) {
            // After a put failure, the event is still reported with whatever fields were added
            // before it.
            e.printStackTrace();
        }
        DeviceInfo.reportEventWithoutCallback(action, data);
    }
}
