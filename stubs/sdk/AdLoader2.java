// Stand-in for the ad-analytics SDK (its facade as the app shrank it): no analytics server here, so a started
// session is a local id, and each event, parameter set and device report is appended as one JSON line to
// ad_analytics.log in the app's files directory. Nothing is answered before initLoader and load.
package sdk;

import android.app.Application;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;
import java.util.UUID;

public class AdLoader2 {
    private static Application app;
    private static String sessionId;

    public static void initLoader(Application application, AdUtils config) {
        app = application;
    }

    public static void load(AdLoadCallback callback) {
        if (app == null) {
            callback.onError(-1, "not initialised");
            return;
        }
        sessionId = UUID.randomUUID().toString();
        callback.onSuccess(sessionId);
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void sendEvent(String event, Map<String, Object> params) {
        write("event", event, params);
    }

    public static void sendParams(Map<String, Object> params, AdLoadCallback callback) {
        boolean written = write("params", null, params);
        if (callback != null) {
            if (written) {
                callback.onSuccess(sessionId);
            } else {
                callback.onError(-1, "no session");
            }
        }
    }

    public static void loadDeviceInfo(Map<String, String> deviceMeta, AdInfoParser listener) {
        if (write("device", null, deviceMeta)) {
            listener.onSuccess(sessionId);
        } else {
            listener.onError(-1, "no session");
        }
    }

    private static boolean write(String kind, String name, Map<String, ?> values) {
        if (app == null || sessionId == null) {
            return false;
        }
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "ad_analytics.log"), true)) {
            JSONObject line = new JSONObject().put("kind", kind).put("session", sessionId)
                    .put("values", new JSONObject(values == null ? Map.of() : values));
            if (name != null) {
                line.put("name", name);
            }
            out.write(line + "\n");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
