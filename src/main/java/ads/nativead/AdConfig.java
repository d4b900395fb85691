/*
 * Holds the settings for one ad request as a mutable bundle: chained setters each return this, and
 * getters read the values back. The three constructors differ only in whether a unit id or a
 * container view is fixed up front; every other field starts at its default. Some setters change
 * more than their own field. setSlot and setExtra each pick adType, setSource turns autoLoad off,
 * and the placement setters raise hasPlacement, so the last such call wins. resolveLayout and
 * isActivityGone derive their results from stored state rather than returning a field.
 */
package ads.nativead;

import android.app.Activity;
import android.view.ViewGroup;

public class AdConfig {
    private String extraValue = null;
    private String extraKey = null;
    private String slotId = null;
    private String sourceKey = null;
    private String sourceValue = null;
    private int slotIndex;
    private String slotLabel = null;
    private Activity activity = null;
    private String unitId = null;
    /**
     * -1 means no override, so resolveLayout falls back to the orientation flags instead.
     */
    private int layoutOverride = -1;
    private String appId = null;
    private ViewGroup container = null;
    /**
     * Stays 0 until setSlot makes it 1 or setExtra makes it 2. Neither setter clears the other's
     * fields, so slot and extra values can both be present while adType reflects only the latest
     * call.
     */
    private int adType;
    private int height = 0;
    private int width = 0;
    private String title;
    private boolean mute;
    private boolean autoLoad = true;
    private String channel = null;
    /**
     * Defaults to 2 until setLayoutType replaces it; resolveLayout does not read this field.
     */
    private int layoutType = 2;
    /**
     * Set only by setOrientation and never cleared, so after setOrientation(true) followed by
     * setOrientation(false) both landscape and portrait are true.
     */
    private boolean landscape;
    private boolean portrait;
    private String networkName;
    private String placementId = null;
    private String sourceUrl = null;
    private boolean closable;
    private boolean closeAfterLoad;
    private boolean hasPlacement;
    /**
     * closeOnClick, autoPlay and showPrivacy, like autoLoad, start true and need an explicit false
     * to turn off.
     */
    private boolean closeOnClick = true;
    private boolean autoPlay = true;
    private boolean showBadge;
    private boolean showPrivacy = true;
    /**
     * Stays -1 until setSourceUrl stores either a positive value or its fallback.
     */
    private int timeout = -1;
    private int maxRetry;
    private boolean consentGiven;

    /**
     * Only the activity is stored; unitId and container stay null until a setter or another
     * constructor fills them.
     */
    public AdConfig(Activity activity) {
        this.activity = activity;
    }

    public AdConfig(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public AdConfig(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public String getSlotLabel() {
        return slotLabel;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public String getChannel() {
        return channel;
    }

    public AdConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdConfig setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
        return this;
    }

    public boolean isHasPlacement() {
        return hasPlacement;
    }

    public String getAppId() {
        return appId;
    }

    public AdConfig setCloseAfterLoad(boolean closeAfterLoad) {
        this.closeAfterLoad = closeAfterLoad;
        return this;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    /**
     * A non-positive timeOut is replaced. setSourceUrl(url, 0) and setSourceUrl(url, -5) both
     * store 1022, while setSourceUrl(url, 3000) keeps 3000.
     */
    public AdConfig setSourceUrl(String url, int timeOut) {
        this.sourceUrl = url;
        this.timeout = timeOut <= 0 ? 1022 : timeOut;
        return this;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isMute() {
        return mute;
    }

    public String getExtraValue() {
        return extraValue;
    }

    /**
     * Unlike setUnitPlacement, this also overwrites appId; like it, it leaves networkName
     * untouched.
     */
    public AdConfig setPlacement(final String unitId, final String placementId, final String appId) {
        this.hasPlacement = true;
        this.unitId = unitId;
        this.placementId = placementId;
        this.appId = appId;
        return this;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Marks the config as slot-based by setting adType to 1; a later setExtra switches it to 2.
     */
    public AdConfig setSlot(final String slotId, int adIndex, final String slotLabel) {
        this.adType = 1;
        this.slotId = slotId;
        this.slotIndex = adIndex;
        this.slotLabel = slotLabel;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Storing a source also disables autoLoad, so a caller wanting automatic loading must call
     * setAutoLoad(true) afterwards.
     */
    public AdConfig setSource(final String sourceKey, final String sourceId) {
        this.autoLoad = false;
        this.sourceKey = sourceKey;
        this.sourceValue = sourceId;
        return this;
    }

    public boolean isClosable() {
        return closable;
    }

    public String getNetworkName() {
        return networkName;
    }

    public AdConfig setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public int getAdType() {
        return adType;
    }

    public int getTimeout() {
        return timeout;
    }

    public AdConfig setLayoutOverride(int layoutOverride) {
        this.layoutOverride = layoutOverride;
        return this;
    }

    public AdConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AdConfig setNetworkName(String networkName) {
        this.networkName = networkName;
        return this;
    }

    public AdConfig setHasPlacement(boolean hasPlacement) {
        this.hasPlacement = hasPlacement;
        return this;
    }

    /**
     * True when there is no activity or it is being torn down. The null check comes first, so
     * isDestroyed and isFinishing are never called on null.
     */
    public boolean isActivityGone() {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public AdConfig setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public AdConfig setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the override whenever one is set, regardless of orientation, so setLayoutOverride(7)
     * yields 7. Otherwise it returns 5 for landscape and 4 for anything else, so a config with no
     * orientation set gets 4.
     */
    public int resolveLayout() {
        int temp = layoutOverride;
        if (temp == -1) {
            if (landscape) {
                temp = 5;
            } else {
                temp = 4;
            }
        }
        return temp;
    }

    public boolean isCloseOnClick() {
        return closeOnClick;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isCloseAfterLoad() {
        return closeAfterLoad;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdConfig setClosable(boolean closable) {
        this.closable = closable;
        return this;
    }

    public AdConfig setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    /**
     * No validation: zero or negative sizes are stored as given.
     */
    public AdConfig setSize(final int width, final int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public AdConfig setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public AdConfig setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdConfig setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
        return this;
    }

    public AdConfig setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        return this;
    }

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public AdConfig setCloseOnClick(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
        return this;
    }

    public AdConfig setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public AdConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    /**
     * Raises exactly one flag per call and never lowers the other one.
     */
    public AdConfig setOrientation(boolean horizontal) {
        if (horizontal) {
            landscape = true;
        } else {
            portrait = true;
        }
        return this;
    }

    /**
     * Sets adType to 2, replacing the 1 left by any earlier setSlot.
     */
    public AdConfig setExtra(String extra, String value) {
        adType = 2;
        this.extraKey = extra;
        this.extraValue = value;
        return this;
    }

    public AdConfig setUnitPlacement(final String unitId, final String placementId) {
        this.hasPlacement = true;
        this.unitId = unitId;
        this.placementId = placementId;
        return this;
    }

    /**
     * Of the placement setters, only this one also sets networkName.
     */
    public AdConfig setFullPlacement(final String unitId, final String placementId, final String appId, final String networkName) {
        this.hasPlacement = true;
        this.unitId = unitId;
        this.placementId = placementId;
        this.appId = appId;
        this.networkName = networkName;
        return this;
    }

}
