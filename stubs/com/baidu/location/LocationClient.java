// Stand-in for the Baidu location client: records privacy consent and key; no location service behind it.
package com.baidu.location;

public class LocationClient {

    private static boolean agreePrivacy;
    private static String key;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static void setKey(String apiKey) {
        key = apiKey;
    }
}
