// Stand-in for the Pangle GroMore mediation SDK: what every custom ad loader shares. The adapter's load answers
// through callLoadSuccess/callLoadFail, its ad's life through the call* events; the stand-in mediation
// (com.bytedance.sdk.openadsdk.StandInMediation) hears them on the main looper through its Events.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

import standin.ads.StandInAds;

public abstract class MediationCustomLoader {
    /** What the stand-in mediation hears from a loader, on the main looper. */
    public interface Events {
        void onLoad(MediationCustomLoader loader, boolean success, double price, int code, String message);

        /** An ad event: "show", "click", "close", "skip", "complete", "error", "reward" (arg: the reward item). */
        void onEvent(String event, Object arg);
    }

    private MediationCustomServiceConfig serviceConfig;
    private Events events;
    private volatile boolean loadAnswered;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    /** The stand-in mediation's call: starts the load of this source. */
    public final void startLoad(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig, Events events) {
        this.serviceConfig = serviceConfig;
        this.events = events;
        load(context, adSlot, serviceConfig);
    }

    public int getBiddingType() {
        return serviceConfig != null ? serviceConfig.getBiddingType() : 0;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    public final void callLoadSuccess() {
        callLoadSuccess(0);
    }

    public final void callLoadSuccess(double price) {
        answerLoad(true, price, 0, null);
    }

    public final void callLoadFail(int code, String message) {
        if (loadAnswered) {
            // a failure after the load (a play error) is an ad event
            event("error", message);
            return;
        }
        answerLoad(false, 0, code, message);
    }

    private void answerLoad(boolean success, double price, int code, String message) {
        loadAnswered = true;
        Events to = events;
        if (to != null) {
            StandInAds.post(() -> to.onLoad(this, success, price, code, message));
        }
    }

    protected final void event(String name, Object arg) {
        Events to = events;
        if (to != null) {
            StandInAds.post(() -> to.onEvent(name, arg));
        }
    }

    public final void callAdVideoCache() {
        event("cached", null);
    }

    /** Shared by the loaders whose ad reports a reward. */
    protected final void reward(MediationRewardItem item) {
        event("reward", item);
    }
}
