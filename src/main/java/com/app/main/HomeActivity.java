/*
 * Home screen that, once its tabs are ready, installs a one-entry menu, forwards shared text, asks
 * SdkInfoProvider for remote config and may add a floating button. The config decides the ad flow.
 * An array in it makes showAdSequence play its entries, one per callback. After the last entry,
 * fetchRemoteConfig requests config again and, 200 ms later, shows an interstitial or a reward ad,
 * either of which may end in a fullscreen splash. Splash ads draw into one overlay FrameLayout
 * that ensureOverlay creates and removeOverlay detaches. onAdInfo and fetchRemoteConfig return
 * early while AppPrefs reports enabled, and onDestroy cancels mainHandler's delayed posts.
 */
package com.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.app.fix.BaseTabActivity;
import com.core.menu.data.MenuRegistry;
import com.app.page.card.CardPage;
import com.model.menu.MenuEntry;
import com.torterel.navi.FloatingButton;
import com.app.pages.WebViewFragment;
import com.app.ad.helper.AdHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads4.AdCallbacks;

import app.webbridge3.AdManager;

import app.config4.BrowserLauncher;

import app.core.AppPrefs;

import app.text.FogDecoder;

import ads.SdkInfoProvider;

import appinfo.AppInfo;

import json.JsonUtils;

import share.ShareHelper;

import annotation.ParamAnnotation;

import adinfo.AdInfoParser;

import you.yylxtour.xing.R;

public class HomeActivity extends BaseTabActivity {

    private ViewGroup contentRoot;
    private FloatingButton floatingButton;

    /**
     * Position of the last entry read by showAdSequence; starting at -1 lets the first
     * pre-increment read index 0.
     */
    private int pageIndex = -1;
    /**
     * Bound to the main looper so delayed ad steps run on the UI thread; onDestroy clears its
     * queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on demand by ensureOverlay and set back to null by removeOverlay, so at most one
     * overlay is attached at a time.
     */
    private FrameLayout overlayLayout;

    @Override
    public int getLayoutId() {
        return R.layout.iliilli;
    }

    @Override
    public void initLayout(@Nullable @ParamAnnotation Bundle bundleExtra) {
        super.initLayout(bundleExtra);
        setRefreshEnabled(false);
        // Kept as the parent for the floating button and the overlay; ensureOverlay does nothing
        // until this is set.
        contentRoot = findViewById(android.R.id.content);
    }

    @Override
    public void onTabReady(int count) {
        super.onTabReady(count);


        // The menu gets the single entry built by buildMenuItems.
        MenuRegistry.setItems(buildMenuItems());
        ShareHelper.getInstance().addListener(msg -> onTextReceived(msg));
        // The config reply decides between the ad sequence and fetchRemoteConfig, as handled in
        // handleRemoteConfig.
        SdkInfoProvider.getInstance().requestConfig(json -> handleRemoteConfig(json));

        if (AppInfo.isFloatingEnabled()) {
            floatingButton = new FloatingButton(HomeActivity.this);
            floatingButton.setClickListener(v -> onFloatingButtonClick(v));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the button 500 pixels below the top of the content view, at the left edge.
            params.setMargins(0, 500, 0, 0);
            contentRoot.addView(floatingButton, params);
        }
    }

    /**
     * Returns a new list with one entry whose title and description come from FogDecoder.
     */
    private List<MenuEntry> buildMenuItems() {
        List<MenuEntry> items = new ArrayList<>();
        MenuEntry website = new MenuEntry();
        website.setTitle(FogDecoder.decode(new byte[]{}, new byte[]{}));
        website.setDesc(FogDecoder.decode(new byte[]{}, new byte[]{}));
        items.add(website);
        return items;
    }

    /**
     * Ignores messages whose string form is empty; the others go to handleText.
     */
    private void onTextReceived(Object arg) {
        if (!TextUtils.isEmpty(arg.toString())) {
            handleText(arg.toString());
        }
    }

    /**
     * Sends a script built from eventName to every page whose fragment is a WebViewFragment. It
     * does nothing when tabPager is null. An exception stops the loop for the remaining pages and
     * is only printed.
     */
    public void broadcastMessage(String eventName) {
        try {
            if (tabPager == null) {
                return;
            }
            for (int i = 0; i < tabPager.getPageSize(); i++) {
                CardPage pageInfo = tabPager.getPage(i);
                if (pageInfo.getFragment() instanceof WebViewFragment) {
                    ((WebViewFragment) pageInfo.getFragment()).executeScript(JsonUtils.build(FogDecoder.decode(new byte[]{}, new byte[]{}), eventName));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens BrowserLauncher's custom toolbar page with this activity as context.
     */
    private void onFloatingButtonClick(View view) {
        BrowserLauncher.openCustomToolbarPage(HomeActivity.this);
    }

    @Override
    public void onAdInfo(String type, String origin, String info) {
        super.onAdInfo(type, origin, info);
        // While this preference is enabled, no ad is shown from here.
        if (AppPrefs.getInstance().isEnabled()) {
            return;
        }
        AdInfoParser.showAdByKey(HomeActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
        // After the keyed ad, config is requested again and showBannerIfEnabled decides on a
        // second ad.
        SdkInfoProvider.getInstance().requestConfig(json -> showBannerIfEnabled(json));
    }

    private void handleRemoteConfig(JSONObject json) {
        // When the key holds an array, the sequence plays from pageIndex + 1. A null reply or a
        // missing array falls through to fetchRemoteConfig.
        if (json != null && json.optJSONArray(FogDecoder.decode(new byte[]{}, new byte[]{})) != null) {
            showAdSequence(json.optJSONArray(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            fetchRemoteConfig();
        }
    }

    private void showBannerIfEnabled(JSONObject configJson) {
        // A missing key reads as false through optBoolean, so no ad is shown.
        if (configJson != null && configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdInfoParser.showAdByKey(HomeActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchRemoteConfig() {
        // This is the same preference check as in onAdInfo, so continueFlow also stops here while
        // it is enabled.
        if (AppPrefs.getInstance().isEnabled()) {
            return;
        }
        SdkInfoProvider.getInstance().requestConfig(json -> scheduleDialog(json));
    }

    private void scheduleDialog(JSONObject configJson) {
        if (configJson == null) {
            return;
        }
        // The flag picks the interstitial when true and the reward ad otherwise. Posting with a
        // 200 ms delay on mainHandler lets onDestroy cancel the step if the activity is destroyed
        // first.
        if (configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            mainHandler.postDelayed(() -> showInterstitial(configJson), 200);
        } else {
            mainHandler.postDelayed(() -> showRewardAd(configJson), 200);
        }
    }

    private void showInterstitial(JSONObject configJson) {
        // Each progress callback checks a flag in the same config and, when it is set, opens a
        // fullscreen splash; onLoaded does nothing.
        AdHelper.loadVideoAdOfType(HomeActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}), 3, 6, 2, true, new AdCallbacks.StateListener() {
            @Override
            public void onProgress(String codeId, int availableCount, int totalCount) {
                if (configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    showFullscreenAd();
                }
            }

            @Override
            public void onLoaded(String codeId, String msg) {
            }
        });
    }

    private void showRewardAd(JSONObject configJson) {
        // Whatever the result, the flag in the config decides whether a fullscreen splash follows.
        AdHelper.showAd(HomeActivity.this, 0, FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener() {
            @Override
            public void onResult(boolean success, String msg) {
                if (configJson.optBoolean(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    showFullscreenAd();
                }
            }
        });
    }

    /**
     * Static entry point the ad callbacks use to restart the config step on the given activity.
     */
    public static void continueFlow(HomeActivity activity) {
        activity.fetchRemoteConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the steps posted by scheduleDialog so they do not run after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Lazily adds a full-size FrameLayout to the content root and returns it. Repeated calls reuse
     * the same layout, and the method returns null while contentRoot is not set.
     */
    public ViewGroup ensureOverlay() {
        if (overlayLayout == null && contentRoot != null) {
            overlayLayout = new FrameLayout(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlayLayout.setLayoutParams(layoutParams);
            contentRoot.addView(overlayLayout);
        }
        return overlayLayout;
    }

    /**
     * Detaches the overlay and clears the field, so the next ensureOverlay builds a fresh one.
     */
    public void removeOverlay() {
        if (overlayLayout != null && contentRoot != null) {
            contentRoot.removeView(overlayLayout);
            overlayLayout = null;
        }
    }

    // Shows the ads listed in the array one after another, then fetches the remote config
    public void showAdSequence(JSONArray seq) {
        try {
            // Each call advances one entry. For [1, 2], the first call reads index 0, type 1,
            // isEnd false, shows a splash and calls again on close or error. The second call reads
            // index 1, type 2, isEnd true, shows a video and then continueFlow runs. Reading past
            // the end throws JSONException, which is caught and printed and ends the chain.
            int type = seq.getInt(++pageIndex);
            boolean isEnd = pageIndex == seq.length() - 1;
            if (type == 1) {
                // Type 1 shows a splash in the overlay. Close and error both remove the overlay
                // and advance; clicks and events are ignored.
                AdHelper.loadSplashAdView(HomeActivity.this, ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}), new AdManager.AdInteractionCallback() {
                    @Override
                    public void onClose() {
                        removeOverlay();
                        if(isEnd){
                            continueFlow(HomeActivity.this);
                        }else{
                            showAdSequence(seq);
                        }
                    }

                    @Override
                    public void onError() {
                        removeOverlay();
                        if(isEnd){
                            continueFlow(HomeActivity.this);
                        }else{
                            showAdSequence(seq);
                        }
                    }

                    @Override
                    public void onClick() {

                    }
                    @Override
                    public void onAdEvent(String message, String result) {

                    }
                });
            } else {
                // Any other type plays a video ad, and the chain advances from onProgress, not
                // onLoaded.
                AdHelper.showVideoAdDefault(HomeActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}), 3, 6, 1, new AdCallbacks.StateListener() {
                    @Override
                    public void onProgress(String codeId, int availableCount, int totalCount) {
                        if(isEnd){
                            continueFlow(HomeActivity.this);
                        }else{
                            showAdSequence(seq);
                        }
                    }

                    @Override
                    public void onLoaded(String codeId, String msg) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFullscreenAd() {
        // Shows a single splash in the overlay and removes the overlay when it closes or fails,
        // without advancing any sequence.
        AdHelper.loadSplashAdView(HomeActivity.this, ensureOverlay(), FogDecoder.decode(new byte[]{}, new byte[]{}),
                new AdManager.AdInteractionCallback() {
                    @Override
                    public void onClose() {
                        removeOverlay();
                    }

                    @Override
                    public void onError() {
                        removeOverlay();
                    }

                    @Override
                    public void onClick() {

                    }
                    @Override
                    public void onAdEvent(String message, String result) {

                    }
                });
    }

}
