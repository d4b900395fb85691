package app.launcher;

import com.common.util.context.ContextHolder;
import com.sdk.init.SdkManager;

import ad.bidding.StringResources;
import app.codec.StringDecoder;

public class SessionHelper {
    public static boolean isLoggedIn() {
        return SdkManager.getInstance().getSettings().isAuthorized();
    }

    public static String buildLabel() {
        String label = isLoggedIn()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        return encodeValue(label, !isLoggedIn()) + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getSecretKey() {
        if (SdkManager.getInstance().getSettings().isActive()) {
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

    public static String getBaseUrl() {
        return buildLabel();
    }

    public static String getSession() {
        return getBaseUrl();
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
        return StringResources.formatEntry(ContextHolder.context, context, isGuest);
    }

    public static String getSessionToken() {
        if (SdkManager.getInstance().getSettings().isActive()) {
            return isLoggedIn()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringResources.getPrimaryText();
    }
}
