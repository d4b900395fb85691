package com.quararo.ad.videoad;

import android.app.Activity;
import android.content.Context;

import com.sdk.listener.fullscreen.FullscreenListener;
import com.sdk.video.core.VideoAd;

import manager.AdManager;

/**
 * Plays a full-screen video ad of the given configuration on the given screen.
 */
public class VideoAdHelper {

    public static void start(Context context, VideoAd.VideoConfig config, FullscreenListener callback) {
        AdManager.getInstance().createVideoAd(config).show((Activity) context, callback);
    }
}
