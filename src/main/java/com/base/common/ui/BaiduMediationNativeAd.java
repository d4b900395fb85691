/*
 * Adapts a native ad response into a custom native ad for a mediation framework, so the mediation
 * layer can render it like its own ads. The constructor copies the title, description, app
 * details, images and icon into the base class, and picks an image mode and an interaction type
 * from the response. When the mediation layer calls registerView, the binding is handed to
 * ThreadPool.executeThenPost. That binding mounts a video player for video ads, hooks up click and
 * status callbacks, and then reports the show. All methods share the nativeResponse field, and
 * buildActionText is reused so the button label follows later download status changes.
 */
package com.base.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.List;

import text.Strings;

import app.ads12.AdBiddingHelper;

import ad.thread.ThreadPool;

public class BaiduMediationNativeAd extends MediationCustomNativeAd {
    private Context context;
    /**
     * Set only in the constructor; registerViews reads it to decide whether a video player is
     * mounted into the media container.
     */
    private boolean isVideo = false;
    private final NativeResponse nativeResponse;
    /**
     * May be null; when present it receives reportResult(nativeResponse, true) only on the video
     * path, just before the player renders.
     */
    private final AdBiddingHelper adListener;

    public BaiduMediationNativeAd(Context context,NativeResponse nativeResponse, AdBiddingHelper adListener){
        this.context = context;
        this.nativeResponse = nativeResponse;
        this.adListener = adListener;
        //标题
        this.setTitle(nativeResponse.getTitle());
        //描述
        this.setDescription(nativeResponse.getDesc());
        //APP相关的信息，比如开发者，版本，隐私协议等
        MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
        appInfo.setAppName(nativeResponse.getBrandName());
        appInfo.setAuthorName(nativeResponse.getPublisher());
        appInfo.setPackageSizeBytes(nativeResponse.getAppSize());
        appInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());
        appInfo.setPrivacyAgreement(nativeResponse.getAppPrivacyLink());
        appInfo.setVersionName(nativeResponse.getAppVersion());
        this.setNativeAdAppInfo(appInfo);
        //按钮文案
        this.setActionText(buildActionText(nativeResponse));
        //icon
        this.setIconUrl(nativeResponse.getIconUrl());
        //广告来源
        this.setSource(nativeResponse.getBrandName());
        this.setImageWidth(nativeResponse.getMainPicWidth());
        this.setImageHeight(nativeResponse.getMainPicHeight());
        this.setImageUrl(nativeResponse.getImageUrl());

        // The same list is read again below, where a non-empty list selects group-image mode.
        List<String> mult = nativeResponse.getMultiPicUrls();
        this.setImageList(mult);
        // Video material wins over pictures. An image ad with three multi-picture URLs gets
        // IMAGE_MODE_GROUP_IMG, and a null or empty list gets IMAGE_MODE_LARGE_IMG.
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO){
            //视频广告
            isVideo = true;
            setAdImageMode(TTAdConstant.IMAGE_MODE_VIDEO);
        } else {
            if (mult != null && !mult.isEmpty()) {
                setAdImageMode(TTAdConstant.IMAGE_MODE_GROUP_IMG);
            } else {
                setAdImageMode(TTAdConstant.IMAGE_MODE_LARGE_IMG);
            }
        }
        // Action type 2 maps to download and 1 to landing page; any other value leaves the
        // interaction type unset here.
        int actType = nativeResponse.getAdActionType();//广告动作类型
        if (actType == 2) {
            this.setInteractionType(TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
        } else if (actType == 1) {
            this.setInteractionType(TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        }
    }
    /**
     * 返回的自渲染视图是否有dislike按钮
     *
     * @return true 有，false 无
     */
    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // There are three outcomes. No response means not ready; a response that reports itself
        // ready for this context is ready; anything else is reported as expired rather than not
        // ready.
        if (nativeResponse == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        boolean ready = nativeResponse.isReady(context);
        if (ready) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    @Override
    public void registerView(Activity activity, ViewGroup containerView,
                             List<View> clickViews, List<View> creativeViews, List<View> detailViews,
                             MediationViewBinder viewBinder) {
        // The base registration runs first; this ad's own binding is then passed to
        // ThreadPool.executeThenPost with the same container, binder and view lists.
        super.registerView(activity, containerView, clickViews, creativeViews, detailViews, viewBinder);
        ThreadPool.executeThenPost(() -> {registerViews(containerView, viewBinder, clickViews, creativeViews); });
    }

    private void registerViews(ViewGroup containerView,
                               final MediationViewBinder viewBinder,
                               final List<View> clickViews,
                               final List<View> creativeViews){
        // callAdShow at the end runs even when nativeResponse is null, so the show is reported on
        // every path.
        if (nativeResponse != null){
            // Video binding needs a FrameLayout container and a FrameLayout found under the
            // binder's mediaViewId. Otherwise only the click registration below is done.
            if (containerView instanceof FrameLayout){
                //动态视频广告绑定
                FrameLayout rl_video = ((FrameLayout) containerView).findViewById(viewBinder.mediaViewId);
                if (rl_video != null && isVideo){
                    XNativeView mXNativeView = new XNativeView(containerView.getContext());
                    // Clearing the media frame first keeps a repeated bind from stacking a second
                    // player on an earlier one.
                    rl_video.removeAllViews();
                    rl_video.addView(mXNativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mXNativeView.setNativeItem(nativeResponse);
                    mXNativeView.setVideoMute(true);//设置是否静音
                    mXNativeView.setShowProgress(true);//设置显示进度条
                    mXNativeView.setProgressBarColor(Color.GRAY);//设置进度条颜色
                    mXNativeView.setProgressBackgroundColor(Color.BLACK);//设置进度条背景颜色
                    mXNativeView.setProgressHeightInDp(1);//设置进度条高度
                    // Each player event goes to the matching base-class video callback, so the
                    // mediation layer sees start, pause, resume, completion and errors, with
                    // errors sent as code 40000.
                    mXNativeView.setNativeVideoListener(new INativeVideoListener() {
                        /**
                         * 视频播放完毕
                         */
                        @Override
                        public void onCompletion() {
                            callVideoCompleted();
                        }

                        /**
                         * 视频播放出现错误
                         */
                        @Override
                        public void onError() {
                            callVideoError(40000, Strings.decode(new byte[]{},
                                    new byte[]{}));
                        }

                        /**
                         * 视频暂停播放回调
                         */
                        @Override
                        public void onPause() {
                            callVideoPause();
                        }

                        /**
                         * 视频渲染开始
                         */
                        @Override
                        public void onRenderingStart() {
                            callVideoStart();
                        }

                        /**
                         * 视频恢复播放
                         */
                        @Override
                        public void onResume() {
                            callVideoResume();
                        }
                    });
                    if (adListener != null) {
                        adListener.reportResult(nativeResponse, true);
                    }
                    // The result is reported before render is called, so it is sent even if
                    // playback later fails.
                    mXNativeView.render();
                }
            }

            // Click registration covers video and image ads alike. Only onAdClick and
            // onADStatusChanged are forwarded; the other callbacks do nothing.
            nativeResponse.registerViewForInteraction(containerView,
                    clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
                //广告点击
                @Override
                public void onAdClick() {
                    callAdClick();
                }

                @Override
                public void onAdUnionClick() {
                }

                @Override
                public void onADExposed() {
                }

                @Override
                public void onADExposureFailed(int reason) {
                }
                //广告状态变化时刷新按钮文案
                @Override
                public void onADStatusChanged() {
                    // Rebuilding the label on each status change lets the button track download
                    // progress, for example moving from 10% to 45%.
                    setActionText(buildActionText(nativeResponse));
                }

            });
        }
        callAdShow();
    }

    /**
     * 构建按钮文案-》下载进度
     */
    private String buildActionText(NativeResponse nativeResponse) {
        // With no response the label is empty rather than falling back to default text.
        if (nativeResponse == null) {
            return "";
        }
        String act = nativeResponse.getActButtonString();
        int actType = nativeResponse.getAdActionType();
        // 1. 非下载类广告 → 直接返回
        if (actType != 2 &&
                actType != 3) {
            return TextUtils.isEmpty(act)
                    ? Strings.decode(new byte[]{}, new byte[]{})
                    : act;
        }
        int downloadStatus = nativeResponse.getDownloadStatus();
        // 2. 下载进度 0-100 → 显示 xx%
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            return Strings.decode(new byte[]{},
                    new byte[]{}) + downloadStatus + "%";
        }
        // 3. 其他下载状态
        switch (downloadStatus) {
            case 101: return Strings.decode(new byte[]{},
                    new byte[]{});
            case 102: return Strings.decode(new byte[]{}, new byte[]{});
            case 103: return Strings.decode(new byte[]{},
                    new byte[]{});
            case 104: return Strings.decode(new byte[]{}, new byte[]{});
            default:{
                return !TextUtils.isEmpty(act)?act:Strings.decode(new byte[]{}, new byte[]{});
            }
        }
    }
}
