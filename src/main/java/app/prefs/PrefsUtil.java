/*
 * Reads int values from one private shared-preferences file whose name is decoded once when the
 * class loads.
 */
package app.prefs;

import android.content.Context;

import app.text.FogDecoder;

/**
 * Values kept in the app's shared preferences.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = FogDecoder.decode(new byte[]{}, new byte[]{});

    public static int getInt(Context context, String key, int defaultValue) {
        // Returns defaultValue when the key is absent.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
