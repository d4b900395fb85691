/*
 * True for null or zero-length text, by way of Android's TextUtils.
 */
package util;

import android.text.TextUtils;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
