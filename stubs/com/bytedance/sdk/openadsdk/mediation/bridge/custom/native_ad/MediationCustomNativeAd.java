// Stand-in for the Pangle GroMore mediation SDK: one native ad of a custom adapter. A self-rendered ad carries its
// texts and images and registers the app's views; an express ad renders its own view (getExpressView). The stand-in
// mediation hears its call* events on the main looper.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;
import java.util.function.BiConsumer;

import standin.ads.StandInAds;

public abstract class MediationCustomNativeAd {
    private String title;
    private String description;
    private String actionText;
    private String iconUrl;
    private String source;
    private String imageUrl;
    private List<String> imageList;
    private int imageWidth;
    private int imageHeight;
    private int adImageMode;
    private int interactionType;
    private boolean expressAd;
    private double biddingPrice;
    private MediationNativeAdAppInfo nativeAdAppInfo;
    private volatile BiConsumer<String, Object> events;

    /** The stand-in mediation's call: who hears this ad's events ("show", "click", "render", "renderFail", "dislike"...). */
    public final void setEvents(BiConsumer<String, Object> events) {
        this.events = events;
    }

    private void event(String name, Object arg) {
        BiConsumer<String, Object> to = events;
        if (to != null) {
            StandInAds.post(() -> to.accept(name, arg));
        }
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    public void render() {
    }

    public View getExpressView() {
        return null;
    }

    public boolean hasDislike() {
        return false;
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> directDownloadViews, MediationViewBinder viewBinder) {
    }

    public void onDestroy() {
    }

    public final void callAdShow() {
        event("show", null);
    }

    public final void callAdClick() {
        event("click", null);
    }

    /**
     * Width and height are dropped in this stub; the SDK passes them to the express render
     * listener's onRenderSuccess.
     */
    public final void callRenderSuccess(float width, float height) {
        event("render", null);
    }

    /**
     * Only the message goes on in this stub; the SDK also reports the view and the error code to
     * onRenderFail.
     */
    public final void callRenderFail(View view, int code, String message) {
        event("renderFail", message);
    }

    /**
     * Empty in this stub, so showing or cancelling the dislike reaches no listener; the SDK
     * reports both to the dislike callback.
     */
    public final void callDislikeShow() {
    }

    public final void callDislikeCancel() {
    }

    public final void callDislikeSelected(int position, String reason) {
        event("dislike", reason);
    }

    /**
     * Empty in this stub, so video start, pause and resume reach no listener; the SDK reports them
     * to the feed ad's video listener.
     */
    public final void callVideoStart() {
    }

    public final void callVideoPause() {
    }

    public final void callVideoResume() {
    }

    public final void callVideoCompleted() {
        event("complete", null);
    }

    /**
     * The error code is dropped in this stub; only the message goes on with the event.
     */
    public final void callVideoError(int code, String message) {
        event("error", message);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setNativeAdAppInfo(MediationNativeAdAppInfo nativeAdAppInfo) {
        this.nativeAdAppInfo = nativeAdAppInfo;
    }

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }
}
