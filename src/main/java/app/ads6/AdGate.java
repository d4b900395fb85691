package app.ads6;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.app.ad.helper.AdHelper;
import com.app.main.HomeActivity;

import app.ads4.AdCallbacks;
import ads.SdkInfoProvider;
import appinfo.AppInfo;
import app.core.AppPrefs;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;

/**
 * 广告闸门：SDK 信息要求展示广告且令牌已变化时，先展示广告，结束后再执行 then；否则直接执行 then。
 */
public class AdGate {

    public static void showAdThen(Activity activity, Runnable then) {
        if (activity!=null
                && !(activity instanceof HomeActivity)){
            then.run();
            return;
        }

        HomeActivity act= (HomeActivity) activity;

        if (!AppInfo.isOpen()) {
            then.run();
            return;
        }

        SdkInfoProvider.getInstance().requestInfo(data -> {
            if (data == null) {
                then.run();
                return;
            }
            String value = data.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                if (!AppPrefs.getInstance().hasTokenChanged()) {
                    then.run();
                    return;
                }

                if (TextUtils.equals(data.optString(FogDecoder.decode(new byte[]{}, new byte[]{})), FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    AdHelper.loadSplashAdView(act, act.ensureOverlay(),FogDecoder.decode(new byte[]{}, new byte[]{}), new app.webbridge3.AdManager.AdInteractionCallback() {
                        @Override
                        public void onClose() {
                            act.removeOverlay();
                            then.run();
                        }

                        @Override
                        public void onError() {
                            act.removeOverlay();
                            then.run();
                        }

                        @Override
                        public void onAdEvent(String e, String data) {
                            AppPrefs.getInstance().saveCurrentToken();
                        }

                        @Override
                        public void onClick() {

                        }
                    });
                } else {
                    AdHelper.showAd(act, 0,FogDecoder.decode(new byte[]{}, new byte[]{}), false, new AdCallbacks.ClickListener(){
                        @Override
                        public void onResult(boolean success, String message) {
                            AppPrefs.getInstance().saveCurrentToken();
                            then.run();
                        }
                    });
                }
            } else {
                then.run();
            }
        });
    }

    public static void clickWithAd(Activity activity, View view, Runnable then) {
        ClickUtils.setThrottledClickListener(view, () -> {
            showAdThen(activity, then);
        });
    }

    public static void bindAdClick(Activity activity, View view, Runnable then) {
        view.setOnClickListener(v -> {
            showAdThen(activity, then);
        });
    }
}
