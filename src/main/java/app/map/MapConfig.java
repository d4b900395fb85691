package app.map;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionUtils;

import stringcodec.StringDecoder;

import app.activity.AdFacade;

import app.ads.manager.AdSdkManager;

import app.config2.Settings2;

public class MapConfig {
    private boolean active = true;
    private String packageName;
    private String channelId;
    private JSONObject extras;
    private boolean trackingEnabled;
    private String sessionId;
    private String deviceId;
    private boolean offlineMode;
    private boolean debugMode;
    private String extraKey;
    private boolean checkUpdate;
    private String primaryToken;
    private String nonce;
    private String blockedList;
    private String apiKey;
    private String secondaryToken;
    private boolean locationEnabled;
    private boolean sdkEnabled;
    private boolean cacheEnabled;
    private String appKey;
    private boolean useHttps;
    private String carrierId;
    private boolean reportEnabled;
    private boolean authorized;
    private String accessToken;
    private Settings2 builtOptions;
    private String signature;
    private String userName;

    public String getPrimaryToken() {
        return primaryToken;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    // Checks whether the resolved user id appears in the configured list
    public boolean isUserListed() {
        String allowedList = getBlockedList();
        if (TextUtils.isEmpty(allowedList)) return false;
        String userId = resolveUserId();
        String[] split = allowedList.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<String> allowedList1 = Arrays.asList(split);
        return allowedList1.contains(userId);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public boolean isOfflineMode() {
        return offlineMode;
    }


    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public void setExtras(JSONObject mExtras) {
        this.extras = mExtras;
    }

    public String getNonce() {
        return nonce;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setSdkEnabledAndTracking(boolean mTrackingEnabled, boolean mSdkEnabled) {
        this.sdkEnabled = mSdkEnabled;
        this.trackingEnabled = mTrackingEnabled;
    }

    public void setBlockedList(String blockedList) {
        this.blockedList = blockedList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void putExtra(String key, Object value) {
        if (extras == null) extras = new JSONObject();
        try {
            extras.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setCheckUpdate(boolean checkUpdate) {
        this.checkUpdate = checkUpdate;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public String resolveUserId() {
        String idStr = AdFacade.getOaid();
        if (TextUtils.isEmpty(idStr)) {
            return userName;
        }
        return idStr;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isOptedOut() {
        JSONObject configExtras = getExtras();
        if (configExtras != null) {
            return !configExtras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;

    }

    public String getSignature() {
        return signature;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }


    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    // Builds the options once; later calls only refresh the extras map on newer SDK versions
    public Settings2 buildOptions(Context activity) {
        Map<String, Object> settings2Map = null;
        if (PermissionUtils.checkPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            settings2Map = new HashMap<>();
            settings2Map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }
        if (builtOptions == null) {
            String imageUrl2 = getExtras() == null ? "" : getExtras().optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            HashSet<String> tags = new HashSet<>();
            tags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builtOptions = new Settings2.Builder()
                    .title(resolveCarrierId())
                    .detail(getSessionId())
                    .networkId(resolveUserId())
                    .cover(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .label(activity.getPackageName())
                    .subtitle(getDeviceId())
                    .closable(isOfflineMode())
                    .enabled(isDebugMode())
                    .extras(settings2Map)
                    .tags(tags)
                    .imageUrl(imageUrl2)
                    .adUnit(getAccessToken()).build();
        } else {
            if (AdSdkManager.getInstance().getVersionCode() >= 4075)
                builtOptions.setExtras(settings2Map);
        }

        return builtOptions;
    }


    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }


    public String getAppKey() {
        return appKey;
    }

    public String getPackageName() {
        return packageName;
    }


    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }


    public void setCredentials(String mApiKey, String mSecondaryToken) {
        this.apiKey = mApiKey;
        this.secondaryToken = mSecondaryToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTokens(String mPrimaryToken, String mNonce) {
        this.primaryToken = mPrimaryToken;
        this.nonce = mNonce;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isLocationAllowed() {
        return locationEnabled;
    }


    public String getBlockedList() {
        return blockedList;
    }

    public String getSecondaryToken() {
        return secondaryToken;
    }

    public boolean isCheckUpdate() {
        return checkUpdate;
    }

    public void setSignature(String sig) {
        this.signature = sig;
    }

    public String getExtraKey() {
        return extraKey;
    }


    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }


    public void setBuiltOptions(Settings2 builtOptions) {
        this.builtOptions = builtOptions;
    }

    public boolean hasExtraFlag() {
        JSONObject configExtras = getExtras();
        if (configExtras == null) return false;
        return configExtras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSdkVersion() {
        return AdFacade.getSdkVersion();
    }

    public String getSdkChannel() {
        return channelId;
    }


    public boolean isUseHttps() {
        return useHttps;
    }

    public boolean hasExtraOptIn() {
        JSONObject configExtras = getExtras();
        if (configExtras == null) return false;
        return configExtras.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String resolveCarrierId() {
        String userIdStr = AdFacade.getUserToken();
        if (TextUtils.isEmpty(userIdStr)) return carrierId;
        return userIdStr;
    }

    public static final class MapConfigBuilder {
        private String packageName;
        private String channelId;
        private JSONObject extras;
        private String sessionId;
        private String deviceId;
        private boolean offlineMode;
        private boolean debugMode;
        private String extraKey;
        private String primaryToken;
        private String nonce;
        private String blockedList = StringDecoder.decode(new byte[]{}, new byte[]{});
        private String apiKey;
        private String secondaryToken;
        private String appKey;
        private String carrierId;
        private boolean locationEnabled;
        private boolean checkUpdate;
        private boolean trackingEnabled;
        private boolean cacheEnabled;
        private boolean sdkEnabled;
        private boolean reportEnabled;
        private long timestamp;
        private boolean useHttps;
        private String accessToken;
        private boolean authorized;
        private boolean activeFlag = true;


        public MapConfigBuilder withAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public MapConfigBuilder withUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public MapConfigBuilder withChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public MapConfigBuilder withPrimaryTokenAndNonce(String primaryToken, String nonce) {
            this.primaryToken = primaryToken;
            this.nonce = nonce;
            return this;
        }

        public MapConfigBuilder withActive(boolean activeFlag) {
            this.activeFlag = activeFlag;
            return this;
        }

        public MapConfigBuilder withOfflineMode(boolean offlineMode) {
            this.offlineMode = offlineMode;
            return this;
        }

        public MapConfigBuilder withAuthorized(boolean authorized) {
            this.authorized = authorized;
            return this;
        }

        public MapConfigBuilder withSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public MapConfigBuilder withSdkEnabled(boolean sdkEnabled) {
            this.sdkEnabled = sdkEnabled;
            return this;
        }

        public MapConfigBuilder withReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        public MapConfigBuilder withCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public MapConfigBuilder withBlockedList(String allowedList) {
            this.blockedList = allowedList;
            return this;
        }

        public MapConfig build() {
            MapConfig config = new MapConfig();
            config.setSessionId(sessionId);
            config.setCarrierId(carrierId);
            config.setDeviceId(deviceId);
            config.setOfflineMode(offlineMode);
            config.setChannelId(channelId);
            config.setPackageName(packageName);
            config.setSdkEnabledAndTracking(trackingEnabled, sdkEnabled);
            config.setLocationEnabled(locationEnabled);
            config.setActive(activeFlag);
            config.setDebugMode(debugMode);
            config.setExtraKey(extraKey);
            config.setCredentials(apiKey, secondaryToken);
            config.setTokens(primaryToken, nonce);
            config.setBlockedList(blockedList);
            config.setUseHttps(useHttps);
            config.setAppKey(appKey);
            config.setCacheEnabled(cacheEnabled);
            config.setCheckUpdate(checkUpdate);
            config.setExtras(extras);
            config.setAuthorized(authorized);
            config.setReportEnabled(reportEnabled);
            config.setAccessToken(accessToken);
            return config;
        }

        public MapConfigBuilder withApiKeyAndSecondaryToken(String apiKey, String secondaryToken) {
            this.apiKey = apiKey;
            this.secondaryToken = secondaryToken;
            return this;
        }

        public MapConfigBuilder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public MapConfigBuilder withCarrierId(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public MapConfigBuilder putExtra(String key, Object value) {
            if (extras == null) extras = new JSONObject();
            try {
                extras.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }


        public MapConfigBuilder withExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }


        public MapConfigBuilder withCheckUpdate(boolean checkUpdate) {
            this.checkUpdate = checkUpdate;
            return this;
        }

        public MapConfigBuilder withDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }


        public MapConfigBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }


        public MapConfigBuilder withSdkEnabledAndTracking(boolean mTrackingEnabled, boolean mSdkEnabled) {
            this.sdkEnabled = mSdkEnabled;
            this.trackingEnabled = mTrackingEnabled;
            return this;
        }

        public MapConfigBuilder withLocationEnabled(boolean locationEnabled) {
            this.locationEnabled = locationEnabled;
            return this;
        }

        public MapConfigBuilder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public MapConfigBuilder withExtraKey(String extraKey) {
            this.extraKey = extraKey;
            return this;
        }
    }
}
