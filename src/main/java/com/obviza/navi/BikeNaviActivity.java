/*
 * Runs Baidu bike navigation full screen. onCreate registers with EventBus, shows the view that
 * BikeNavigateHelper builds, starts navigation and attaches a guidance listener whose callbacks
 * all do nothing. When any of four strings returned by u1824.ᠤ is empty, onCreate also sets up
 * TtsController and sends the navigation SDK's spoken prompts to it. onPause and onResume forward
 * to the helper. onDestroy quits navigation, releases speech, posts an ApiResult and then
 * unregisters.
 */
package com.obviza.navi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.model.IBRouteIconInfo;
import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.app.video.ApiResult;
import com.zaltafen.abo.ui.BaseTtsActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.text.u1824;

import app.eventbus.Subscribe;
import app.eventbus.EventBus;

import annotation.ParamAnnotation;

import app.tts.TtsController;

public class BikeNaviActivity extends BaseTtsActivity {

    /**
     * Singleton fetched in onCreate. onPause, onResume and onDestroy all call it without a null
     * check, so onCreate must have run first.
     */
    private BikeNavigateHelper naviHelper;

    @Override
    public void onCreate(@Nullable @ParamAnnotation Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a repeated onCreate on the same instance from registering twice;
        // onDestroy uses the matching check before it unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        naviHelper = BikeNavigateHelper.getInstance();
        View naviView = naviHelper.onCreate(this);
        // setContentView is only called when the helper returned a view.
        if (naviView != null) {
            setContentView(naviView);
        }
        naviHelper.startBikeNavi(BikeNaviActivity.this);
        // Every callback is empty, so turn icons, remaining distance and time, rerouting and
        // arrival are not handled in this activity beyond what the SDK's own view shows.
        naviHelper.setRouteGuidanceListener(this, new IBRouteGuidanceListener() {
            @Override
            public void onRouteGuideIconUpdate(Drawable icon) {}

            @Override
            public void onRouteGuideKind(RouteGuideKind routeGuideKind) {}

            @Override
            public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {}

            @Override
            public void onRemainDistanceUpdate(CharSequence distance) {}

            @Override
            public void onRemainTimeUpdate(CharSequence distance) {}

            @Override
            public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {}

            @Override
            public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {}

            @Override
            public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {}

            @Override
            public void onReRouteComplete() {}

            @Override
            public void onArriveDest() {}

            @Override
            public void onVibrate() {}

            @Override
            public void onGetRouteDetailInfo(BikeRouteDetailInfo bikeRouteDetailInfo) {}

            @Override
            public void onNaviLocationUpdate() {}

            @Override
            public void onRouteGuideIconInfoUpdate(IBRouteIconInfo iBRouteIconInfo) {}
        });
        // Speech is set up only when at least one of the four strings is empty; when all four are
        // non-empty, neither TtsController nor WNTTSManager is initialised here.
        if (TextUtils.isEmpty(u1824.ᠤ(new byte[]{}, new byte[]{}))
                || TextUtils.isEmpty(u1824.ᠤ(new byte[]{}, new byte[]{}))
                || TextUtils.isEmpty(u1824.ᠤ(new byte[]{},
                new byte[]{})) || TextUtils.isEmpty(u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            TtsController.getInstance().init(this);
            WNTTSManager.getInstance()
                    .initTTS(new WNTTSManager.IWNOuterTTSPlayerCallback() {
                        @Override
                        public int playTTSText(String speakString, int tag,
                                               int itemId) {
                            u1824.ᠤ(new byte[]{},
                                    new byte[]{});
                            String text = u1824.ᠤ(new byte[]{},
                                    new byte[]{}) + speakString;
                            // The SDK's prompt is spoken exactly as received. This method and
                            // getTTSState both always return 0 to the SDK.
                            TtsController.getInstance().speak(speakString);

                            return 0;
                        }

                        @Override
                        public int getTTSState() {

                            return 0;
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Navigation is quit before speech is released. The ApiResult event is posted before this
        // activity unregisters from EventBus.
        naviHelper.quit();
        TtsController.getInstance().release();
        EventBus.getDefault()
                .post(new ApiResult(u1824.ᠤ(new byte[]{},
                new byte[]{}), ""));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        naviHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        naviHelper.resume();
    }

    /**
     * Subscribes to ApiResult events on the main thread, with an empty handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ApiResult vo) {

    }
}
