package adsupport;

import android.app.Activity;

import adconfig.AdController;
import app.ads.manager.ProviderHolder;

/**
 * Shows a dialog ad from its JSON description through the app's ad controller (its pop-up page) and reports the
 * page's result, or the close when the description holds no page.
 */
public class AdLoader2 {

    public void show(Activity activity, int type, String jsonData, Callback callback) {
        ProviderHolder.getDataProvider().initialize(activity, jsonData, new AdController.Listener() {
            @Override
            public void onError(String report) {
                callback.onDialogClose();
            }

            @Override
            public void onResult(String result, String fromUrl) {
                callback.onResult(result, fromUrl);
            }
        });
    }

    // The pop-up page ends itself and the controller drops its callback with it: nothing is held here
    public void release() {
    }

    public interface Callback {
        void onDialogClose();

        void onResult(String resultCode, String callbackValue);
    }
}
