// Stand-in for the ad-analytics SDK's config (the SDK's names as the app shrank them): its app id and key.
package sdk;

public class AdUtils {
    private final String appId;
    private final String appKey;

    public AdUtils(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
