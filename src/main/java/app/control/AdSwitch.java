package app.control;

import org.json.JSONObject;

import ads.SdkInfoProvider;

import app.ads.util.ResultCallback2;

/**
 * Loads the remote config entry that belongs to a master-switch code.
 */
public class AdSwitch {

    public void load(int code, ResultCallback2 callback) {
        SdkInfoProvider.getInstance().requestConfig(config -> {
            if (config == null) {
                return;
            }
            JSONObject entry = config.optJSONObject(String.valueOf(code));
            callback.onResult(entry != null ? entry : config);
        });
    }
}
