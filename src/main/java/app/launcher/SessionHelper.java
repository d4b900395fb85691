package app.launcher;

import com.client.core.context.ContextKeys;
import com.sdk.init.SdkManager;

import ad.bidding.StringResources;
import app.codec.StringDecoder;

public class SessionHelper {
    public static boolean isLoggedIn() {
        return SdkManager.getInstance().getSettings().isLoggedIn();
    }

    public static String buildLabel() {
        String label = isLoggedIn()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        return encodeValue(label, !isLoggedIn()) + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getSecretKey() {
        if (SdkManager.getInstance().getSettings().isAvailable()) {
            return isLoggedIn()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringResources.getHint();
    }

    public static String buildAuthHeader() {
        String key = isLoggedIn()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        return encodeValue(key, !isLoggedIn()) + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getCaption() {
        return StringResources.getCaption();
    }

    public static String buildTokenPath() {
        String tokenKey = isLoggedIn()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        return encodeValue(tokenKey, !isLoggedIn()) + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String encodeValue(String context, boolean isGuest) {
        return StringResources.formatEntry(ContextKeys.CONTEXT, context, isGuest);
    }

    public static String getSessionToken() {
        if (SdkManager.getInstance().getSettings().isAvailable()) {
            return isLoggedIn()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringResources.getPrimaryText();
    }
}
