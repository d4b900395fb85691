/*
 * Declares the contract for binding a native ad from the ad SDK to an activity's views and
 * reporting its events back to the caller.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.List;

/**
 * 广告注册类
 */
public interface NativeAdRegistrar {

    /**
     * Takes the ad's views split by role into clickable, creative and other lists, plus both an
     * SDK interaction listener and a mediation view binder.
     */
    void registerViewForInteraction(
            Activity activity,
            ViewGroup container,
            List<View> clickViews,
            List<View> creativeViews,
            List<View> otherViews,
            TTNativeAd.AdInteractionListener listener,
            IMediationViewBinder binder
    );

    void destroy();

    void setInteractionListener(AdEventListener listener);

    /**
     * Every callback here is annotated to run on the main thread.
     */
    interface AdEventListener {
        @MainThread
        <T> void onAdEvent(T event);

        @MainThread
        void onError(int errorCode, String message);

        @MainThread
        void onAdClicked();
    }
}
