/*
 * Callback that receives a media type together with a parsed JSON object.
 */
package app.fragment;

import org.json.JSONObject;

public interface JsonCallback {

    void onResponse(String mediaType, JSONObject jsonObject);

}
