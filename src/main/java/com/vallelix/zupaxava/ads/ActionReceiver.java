/*
 * Forwards one kind of broadcast to a Callback2: onReceive calls onTriggered on the callback
 * supplied at construction only when the intent's action equals a decoded action string and the
 * intent carries extras.
 */
package com.vallelix.zupaxava.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.text.FogDecoder;

public class ActionReceiver extends BroadcastReceiver {
    private Callback2 callback;

    public ActionReceiver(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action or no extras is ignored, so the callback never sees it.
        if (intent.getAction() != null && intent.getAction().equals(FogDecoder.decode(new byte[]{},
                new byte[]{})) && intent.getExtras() != null) {
            FogDecoder.decode(new byte[]{}, new byte[]{});
            FogDecoder.decode(new byte[]{}, new byte[]{});
            callback.onTriggered();
        }
    }

    public interface Callback2 {
        void onTriggered();
    }
}
