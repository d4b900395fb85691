package app.ads;

import android.app.Activity;

import app.checkin.TextInputDialog;

/**
 * The item picker of the editable lists: asks for the new item's name and hands it to the listener.
 */
public class AdUtils {
    private final Activity activity;

    public interface ItemListener {
        void onItemPicked(String item);
    }

    public AdUtils(Activity activity) {
        this.activity = activity;
    }

    public void pickItem(ItemListener listener) {
        new TextInputDialog(activity).showWithListener(listener::onItemPicked);
    }
}
