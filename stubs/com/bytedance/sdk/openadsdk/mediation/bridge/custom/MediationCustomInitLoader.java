// Stand-in for the Pangle GroMore mediation SDK: base of a custom network's initialiser. The stand-in mediation
// (com.bytedance.sdk.openadsdk.StandInMediation) creates it by the class name the app's mediation config registers,
// calls initializeADN once, and loads the network's sources after the adapter reports callInitSuccess.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MediationCustomInitLoader {
    private final List<Runnable> onInitSuccess = new ArrayList<>();
    private boolean initSuccess;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    public final void callInitSuccess() {
        List<Runnable> waiting;
        synchronized (this) {
            initSuccess = true;
            waiting = new ArrayList<>(onInitSuccess);
            onInitSuccess.clear();
        }
        for (Runnable then : waiting) {
            then.run();
        }
    }

    /** The stand-in mediation's call: runs then once the adapter has reported its init (at once if it has). */
    public final void whenInitialised(Runnable then) {
        synchronized (this) {
            if (!initSuccess) {
                onInitSuccess.add(then);
                return;
            }
        }
        then.run();
    }
}
