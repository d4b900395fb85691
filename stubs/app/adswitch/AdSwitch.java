// Stand-in for the Alipay SDK's dynamic settings under the app's renamed package (the SDK is served by no
// registry): the settings that app.parser.UrlRule's rules write.
package app.adswitch;

import org.json.JSONObject;

public class AdSwitch {
    private static final AdSwitch INSTANCE = new AdSwitch();

    private final JSONObject config = new JSONObject();

    public static AdSwitch getInstance() {
        return INSTANCE;
    }

    public JSONObject getConfig() {
        return config;
    }
}
