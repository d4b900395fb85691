/*
 * Adapts the VideoLauncher interface to VideoAdHelper. It keeps the config given at construction
 * and passes that same config, with the caller's context and callback, to each launch.
 */
package app.usercenter;

import android.content.Context;

import com.core.media.callback.VideoCallback;
import com.core.video.launcher.VideoLauncher;
import com.quararo.ad.videoad.VideoAdHelper;

public class VideoStarter implements VideoLauncher {
    private final VideoLauncher.VideoConfig config;

    public VideoStarter(VideoLauncher.VideoConfig videoConfig) {
        this.config = videoConfig;
    }

    @Override
    public void launch(Context context, VideoCallback callback) {
        VideoAdHelper.start(context, this.config, callback);
    }
}
