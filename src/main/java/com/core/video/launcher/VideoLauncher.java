package com.core.video.launcher;

import android.content.Context;

import com.core.media.callback.VideoCallback;
import com.sdk.video.core.VideoAd;

/**
 * Starts a video of a given configuration and reports its events to the callback.
 */
public interface VideoLauncher {

    void launch(Context context, VideoCallback callback);

    /** What to play: a full-screen video ad's code, type and timing. */
    class VideoConfig extends VideoAd.VideoConfig {
    }
}
