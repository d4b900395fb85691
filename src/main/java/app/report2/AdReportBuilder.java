/*
 * Collects ad fields through chainable setters and serialises them to a JSON string in toString().
 * The type field picks the branch: types 0 and 1 write app and media fields, while any other type
 * writes only the link and description fields that are non-empty. An index block is added when a
 * subtitle or a positive page index is set. A key block is always written, under one of two names
 * chosen by the interactive flag.
 */
package app.report2;

import android.text.TextUtils;

import org.json.JSONObject;

import app.decode.StringDecoder;

public class AdReportBuilder {

    private int type;
    private String pageId;
    private String requestId;
    private boolean clickable;
    private boolean enabled;
    private String deepLink;
    private String desc;
    private String downloadUrl;
    private String adId;
    private String appName;
    private String buttonText;
    private String title;
    private String iconUrl;
    private String packageName;
    private int adCount;
    private String category;
    private String appVersion;
    private String videoUrl;
    private String videoCover;
    private String developer;
    /**
     * Starts at 3, so unless setPriority changes it, the full-screen block reports a positive flag
     * with value 3.
     */
    private int priority = 3;
    private String reportUrl;
    private String subtitle;
    private String trackId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int pageIndex;
    private int sortOrder;
    private boolean muted;
    private boolean autoPlay;
    /**
     * Written to the key block, 3 unless changed.
     */
    private int retryCount = 3;
    private String skipText;
    private String imageUrl;
    private String landingUrl;
    private boolean interactive;
    private boolean fullScreen;
    private String previewUrl;

    @Override
    public String toString() {
        // A new JSONObject is built on every call, so setters called between calls are reflected
        // in the next string.
        JSONObject objectJson = new JSONObject();
        try {
            // A null pageId is replaced by a fixed default, so this key is always present.
            objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    pageId != null ? pageId : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // org.json's put drops the key when the value is null, so string fields that were
            // never set are simply absent.
            objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            // Booleans are written as 1 or 0, not as true or false.
            objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickable ? 1 : 0);

            if (type == 0 || type == 1) {
                // Set to 1 when adId is non-empty, so the reader can test the flag without
                // checking the string.
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(adId) ? 0 : 1);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), previewUrl);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        TextUtils.isEmpty(appName) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : appName);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buttonText);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iconUrl);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCount);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersion);

                // The video object is added only when the URL or the cover is non-empty. Whichever
                // one is null is left out of it.
                if (!TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoCover)) {
                    JSONObject videoJson = new JSONObject();
                    videoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videoUrl);
                    videoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videoCover);
                    objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videoJson);
                }

                // Written only for type 1 with fullScreen set. Type 0 never gets this block, even
                // when full screen.
                if (type == 1 && fullScreen) {
                    JSONObject priorityJson = new JSONObject();
                    priorityJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            TextUtils.isEmpty(developer) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : developer);
                    // With the default priority of 3, this gives flag 1 and value 3. After
                    // setPriority(0), both are 0, and a negative priority gives flag 0 with the
                    // negative value.
                    priorityJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority > 0 ? 1 : 0);
                    priorityJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
                    priorityJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            TextUtils.isEmpty(reportUrl) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : reportUrl);
                    objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityJson);
                }
            } else {
                // For types other than 0 and 1, each of these three fields is added only when
                // non-empty, rather than as a default.
                if (!TextUtils.isEmpty(deepLink)) {
                    objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLink);
                }
                if (!TextUtils.isEmpty(desc)) {
                    objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
                }
                if (!TextUtils.isEmpty(downloadUrl)) {
                    objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
                }
            }

            // Written when a subtitle is set or pageIndex is above 0. A page index of 0 with no
            // subtitle leaves the block out.
            if (!TextUtils.isEmpty(subtitle) || pageIndex > 0) {
                JSONObject indexJson = new JSONObject();
                // The stored index is 0-based and written as 1-based. A page index of 2 writes 3,
                // and a subtitle alone writes 1.
                indexJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageIndex + 1);
                indexJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        TextUtils.isEmpty(subtitle) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : subtitle);
                indexJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackId);

                // Sort order is only reported for types other than 0 and 1
                if (type != 0 && type != 1) {
                    indexJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sortOrder);
                }
                indexJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), muted ? 1 : 0);
                objectJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), indexJson);
            }

            // Always written, whatever the type. Empty strings fall back to fixed defaults.
            JSONObject keyJson = new JSONObject();
            keyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), autoPlay ? 1 : 0);
            keyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), retryCount);
            keyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.isEmpty(skipText) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : skipText);
            keyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.isEmpty(imageUrl) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : imageUrl);
            keyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.isEmpty(landingUrl) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : landingUrl);

            // The same key block goes under one of two names depending on interactive. The other
            // name never appears.
            objectJson.put(interactive
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    keyJson);

        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
        }
        // If a put fails, the exception is swallowed and the JSON built so far is returned, not an
        // error.
        return objectJson.toString();
    }

    /**
     * A null or empty id makes the presence flag in toString() 0.
     */
    public AdReportBuilder setAdId(String v) {
        this.adId = v;
        return this;
    }

    public String getVideoCover() {
        return this.videoCover;
    }

    /**
     * Stores the number as a decimal string, so 42 becomes "42" and the presence flag becomes 1.
     */
    public AdReportBuilder setAdIdValue(int v) {
        this.adId = String.valueOf(v);
        return this;
    }

    public AdReportBuilder setAdCount(int v) {
        this.adCount = v;
        return this;
    }

    public AdReportBuilder setTitle(String v) {
        this.title = v;
        return this;
    }

    public AdReportBuilder setButtonText(String v) {
        this.buttonText = v;
        return this;
    }

    public AdReportBuilder setRequestId(String v) {
        this.requestId = v;
        return this;
    }

    /**
     * Serialised only for types other than 0 and 1, and only when non-empty.
     */
    public AdReportBuilder setDeepLink(String v) {
        this.deepLink = v;
        return this;
    }

    public AdReportBuilder setPackageName(String v) {
        this.packageName = v;
        return this;
    }

    public AdReportBuilder setLandingUrl(String v) {
        this.landingUrl = v;
        return this;
    }

    public AdReportBuilder setAppName(String v) {
        this.appName = v;
        return this;
    }

    public String getReportUrl() {
        return this.reportUrl;
    }

    public AdReportBuilder setIconUrl(String v) {
        this.iconUrl = v;
        return this;
    }

    public AdReportBuilder setImageUrl(String v) {
        this.imageUrl = v;
        return this;
    }

    public AdReportBuilder setPreviewUrl(String v) {
        this.previewUrl = v;
        return this;
    }

    public AdReportBuilder setDesc(String v) {
        this.desc = v;
        return this;
    }

    public AdReportBuilder setDownloadUrl(String v) {
        this.downloadUrl = v;
        return this;
    }

    public AdReportBuilder setVideoUrl(String v) {
        this.videoUrl = v;
        return this;
    }

    public AdReportBuilder setVideoCover(String v) {
        this.videoCover = v;
        return this;
    }

    public AdReportBuilder setAppVersion(String v) {
        this.appVersion = v;
        return this;
    }

    public AdReportBuilder setCategory(String v) {
        this.category = v;
        return this;
    }

    /**
     * Used only in the full-screen block, so it has no effect unless type is 1 and fullScreen is
     * set.
     */
    public AdReportBuilder setDeveloper(String v) {
        this.developer = v;
        return this;
    }

    public AdReportBuilder setPriority(int v) {
        this.priority = v;
        return this;
    }

    public AdReportBuilder setReportUrl(String v) {
        this.reportUrl = v;
        return this;
    }

    /**
     * Selects the toString() branch. Only 0 and 1 carry the app fields, and every other value is
     * treated alike.
     */
    public AdReportBuilder setType(int v) {
        this.type = v;
        return this;
    }

    public AdReportBuilder setPageId(String v) {
        this.pageId = v;
        return this;
    }

    /**
     * A 0-based index. Any value above 0 forces the index block into the output.
     */
    public AdReportBuilder setPageIndex(int v) {
        this.pageIndex = v;
        return this;
    }

    /**
     * A non-empty subtitle forces the index block, even when pageIndex is 0.
     */
    public AdReportBuilder setSubtitle(String v) {
        this.subtitle = v;
        return this;
    }

    public AdReportBuilder setTrackId(String v) {
        this.trackId = v;
        return this;
    }

    /**
     * Written only inside the index block, and only for types other than 0 and 1.
     */
    public AdReportBuilder setSortOrder(int order) {
        this.sortOrder = order;
        return this;
    }

    /**
     * Appears only when the index block is written.
     */
    public AdReportBuilder setMuted(boolean m) {
        this.muted = m;
        return this;
    }

    public AdReportBuilder setAutoPlay(boolean ap) {
        this.autoPlay = ap;
        return this;
    }

    public AdReportBuilder setRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public AdReportBuilder setSkipText(String text) {
        this.skipText = text;
        return this;
    }

    /**
     * Chooses the name under which the key block is stored.
     */
    public AdReportBuilder setInteractive(boolean v) {
        this.interactive = v;
        return this;
    }

    /**
     * Matters only when type is 1. Combined with it, this adds the priority block.
     */
    public AdReportBuilder setFullScreen(boolean fs) {
        this.fullScreen = fs;
        return this;
    }

    public AdReportBuilder setClickable(boolean c) {
        this.clickable = c;
        return this;
    }

    public String getTrackId() {
        return this.trackId;
    }

    public int getType() {
        return this.type;
    }
}
