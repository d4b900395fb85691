package adsupport;

import android.app.Activity;

import listeners.AdCallbackHost;

/**
 * Shows a dialog ad from its JSON description and reports its result or its close.
 */
public class AdLoader2 {
    private final AdCallbackHost host = new AdCallbackHost();

    public void show(Activity activity, int type, String jsonData, Callback callback) {
        host.showDialog(activity, type, jsonData, new AdCallbackHost.DialogListener() {
            @Override
            public void onDialogResult(String extra) {
                callback.onResult(extra, "");
            }

            @Override
            public void onDialogClose() {
                callback.onDialogClose();
            }
        });
    }

    public void release() {
        host.release();
    }

    public interface Callback {
        void onDialogClose();

        void onResult(String resultCode, String callbackValue);
    }
}
