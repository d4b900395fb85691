package app.ad;

import interceptor.AdSwitch;

/**
 * URL helpers of the web tabs.
 */
public class AdUtils {

    // The address a web tab loads, as the page interceptor resolves it
    public static String rewriteUrl(String url) {
        return new AdSwitch().resolveUrl(url);
    }
}
