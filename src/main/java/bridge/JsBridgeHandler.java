package bridge;

import android.text.Html;

/**
 * Turns a tip text's markup (bold, colour, line breaks) into styled text for a TextView.
 */
public class JsBridgeHandler {

    public static CharSequence handle(String text) {
        return Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
    }
}
