package app.bridge;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(JSONObject response);
}
