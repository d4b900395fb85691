package com.elsarix.reward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config4.RemoteConfig;

/**
 * Registered by RemoteConfig once the config is in: on its broadcasts the config is fetched again,
 * which also resyncs the server time.
 */
public class DelayedCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteConfig.loadConfig(context, null);
    }
}
