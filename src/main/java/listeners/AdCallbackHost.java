package listeners;

import android.app.Activity;

import adsupport.AdLoader2;

/**
 * Shows a reward dialog built from its JSON description as a dialog ad: its result or its close is handed on.
 */
public class AdCallbackHost {
    private final AdLoader2 loader = new AdLoader2();

    public void showDialog(Activity activity, int type, String json, DialogListener listener) {
        loader.show(activity, type, json, new AdLoader2.Callback() {
            @Override
            public void onDialogClose() {
                listener.onDialogClose();
            }

            @Override
            public void onResult(String resultCode, String callbackValue) {
                listener.onDialogResult(resultCode);
            }
        });
    }

    public void release() {
        loader.release();
    }

    public interface DialogListener {
        void onDialogResult(String extra);

        void onDialogClose();
    }
}
