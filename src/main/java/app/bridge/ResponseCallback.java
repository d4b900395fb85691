package app.bridge;

import org.json.JSONObject;

import app.ads.util.ResultCallback2;

public interface ResponseCallback extends ResultCallback2 {
    void onResponse(JSONObject response);

    @Override
    default void onResult(JSONObject result) {
        onResponse(result);
    }
}
