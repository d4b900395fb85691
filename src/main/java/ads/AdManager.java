package ads;

import com.zaltafen.xojotel.codipayuc.RiskNoticeActivity;

import app.ads.manager.AdSdkManager;

/**
 * Shows the risk notice when a recorded ad limit is reached.
 */
public class AdManager {

    private static final AdManager MANAGER = new AdManager();

    public static AdManager getManager() {
        return MANAGER;
    }

    public void show(boolean exitNow, String title, String reason) {
        RiskNoticeActivity.start(AdSdkManager.getInstance().getContext(), title, reason, exitNow);
    }
}
