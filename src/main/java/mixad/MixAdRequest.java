package mixad;

import android.app.Activity;

/**
 * A mix-ad request: the page and the ad codes of each ad type the mix may show.
 */
public class MixAdRequest {
    private final Activity activity;
    private final String rewardVideo;
    private final String fullscreen;
    private final String interaction;
    private final String interactionFull;
    private final String splash;
    private final boolean showParam;

    public MixAdRequest(Activity activity, String rewardVideo, String fullscreen, String interaction,
                        String interactionFull, String splash, boolean showParam) {
        this.activity = activity;
        this.rewardVideo = rewardVideo;
        this.fullscreen = fullscreen;
        this.interaction = interaction;
        this.interactionFull = interactionFull;
        this.splash = splash;
        this.showParam = showParam;
    }

    public Activity getActivity() { return activity; }
    public String getRewardVideo() { return rewardVideo; }
    public String getFullscreen() { return fullscreen; }
    public String getInteraction() { return interaction; }
    public String getInteractionFull() { return interactionFull; }
    public String getSplash() { return splash; }
    public boolean getShowParam() { return showParam; }
}
