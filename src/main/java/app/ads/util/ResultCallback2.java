/*
 * Callback interface that receives a single JSONObject result.
 */
package app.ads.util;

import org.json.JSONObject;

public interface ResultCallback2 {
    void onResult(JSONObject result);
}
