/*
 * Implements the DeviceUtils bridge: it registers login listeners, asks the secondary provider for
 * update info, pushes a user's coin count into AdManager and starts the ad chain. That chain runs
 * from loadAdConfig through AdActionCallback and AdInfoCallback and comes back here to
 * fetchAndShowAd after a reward ad succeeds; this handler instance is carried along so the last
 * step can reach it.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.app.ad.helper.AdHelper;
import com.zaltafen.lemu.HttpRequest;
import com.app.model3.UserState;

import org.json.JSONObject;

import app.ad.AdManager;
import app.ads.manager.ProviderHolder;
import app.contract.DeviceUtils;
import app.core.DeviceUtil;
import app.launcher.SessionHelper;
import app.protocol.StringDecoder;
import app.report2.AdReportBuilder;
import app.ui3.ToastUtils;

import network.UserSessionApi;

public class AdActionHandler implements DeviceUtils {
    @Override
    public void addCallback(UserSessionApi.LoginListener listener, String key) {
        // A null or empty key registers the listener without a key; any other key registers it
        // under that key.
        if (TextUtils.isEmpty(key)) {
            AdManager.getSessionManager().addListener(listener);
        } else {
            AdManager.getSessionManager().addListener(key, listener);
        }
    }

    /**
     * 版本更新
     */
    @Override
    public void checkUpdate(final Activity activity, final boolean isAppThread) {
        try {
            ProviderHolder.getSecondaryProvider().requestUpdate(info -> {
                // The reply can arrive after the screen has closed, so a null or finishing
                // activity drops it before any toast touches its context.
                if (activity == null || activity.isFinishing()) return;
                // The version toast appears only when isAppThread is true and the reply has no APK
                // path; the same missing APK with isAppThread false shows nothing.
                if ((info == null || TextUtils.isEmpty(info.getApk())) && isAppThread) {
                    ToastUtils.showToast(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceUtil.getVersionName(activity.getApplicationContext()));
                    return;
                }
                if (info != null && info.getIgnore() != 1) {
                    TextUtils.isEmpty(info.getApk());
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request is printed and swallowed, so callers
            // never see it.
            e.printStackTrace();
        }
    }

    /**
     * 获取广告配置，判断是否需要加载广告
     */
    @Override
    @Deprecated
    public void loadAdConfig(Activity activity, String adCode) {
        // The same base URL goes to AdActionCallback so that its follow-up request targets the
        // same server.
        String url = SessionHelper.getBaseUrl();
        HttpRequest request2 = HttpRequest.create(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        request2.execute(new AdActionCallback(this, JSONObject.class, url, activity, adCode));
    }

    @Deprecated
    private void fetchAndShowAd(Activity activity, String adCode, String adId, String pageId, String requestId, int coins) {
        try {
            HttpRequest.create(SessionHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adId)
                    .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject obj) {
                    super.onSuccess(obj);
                    if (obj == null) return;
                    int type = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The reported ad id value is coins plus the type read from the reply; for
                    // example coins 10 and type 2 give 12, and a missing type adds 0.
                    AdHelper.showMixAdWithCode(activity, adCode, new AdReportBuilder().setPageId(pageId).setRequestId(requestId).setAdIdValue(coins + type), null);
                }

                @Override
                public void onFailure(int code, String url, String msg) {
                    super.onFailure(code, url, msg);
                    ToastUtils.showToast(activity.getApplicationContext(), url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that lets AdInfoCallback, in the same package, reach the private
     * fetchAndShowAd through a handler reference.
     */
    public static void fetchAndShowAdFor(AdActionHandler handler, Activity activity, String adCode, String adId, String pageId, String requestId, int coins) {
        handler.fetchAndShowAd(activity, adCode, adId, pageId, requestId, coins);
    }

    /**
     * 更新用户金币数量
     */
    @Override
    public void onCoinsUpdated(UserState account) {
        // A null account is ignored, which leaves the stored coin count as it was.
        if (account != null) {
            AdManager.getInstance().setCoin(account.getCoin());
        }
    }
}
