// Stand-in for the Alipay SDK's settings editor under the app's renamed package (the SDK is served by no
// registry): sets one value of the settings by name.
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigEditor {
    private final JSONObject config;

    private ConfigEditor(JSONObject config) {
        this.config = config;
    }

    public static ConfigEditor create(JSONObject config) {
        return new ConfigEditor(config);
    }

    public void apply(String name, String value) {
        try {
            config.put(name, value);
        } catch (JSONException ignored) {
            // a null name: nothing to set
        }
    }
}
