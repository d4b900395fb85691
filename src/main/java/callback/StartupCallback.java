package callback;

import android.app.Application;

import com.data.config.AppConfig;
import com.shared.startup.StartupData;

import org.json.JSONObject;

/**
 * A start-up module: started once the user has agreed, then handed the app's config.
 */
public interface StartupCallback {

    void init();

    void applyConfig(AppConfig config);

    default void onResume() {
        init();
    }

    default void onInit(StartupData data) {
        applyConfig(data.getConfig());
    }

    default void onStart(Application context, JSONObject config) {
    }
}
