package app.ads;

import android.app.Activity;
import android.text.TextUtils;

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

    /** The system's properties, where the phone makers keep their switches. */
    public static SystemSwitch getSwitch() {
        return SystemSwitch.INSTANCE;
    }

    public static final class SystemSwitch {
        private static final SystemSwitch INSTANCE = new SystemSwitch();

        /** The property's value, "" when it is not set or can't be read. */
        public String getValue(String key) {
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            try {
                Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
                return value == null ? "" : value.toString();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
