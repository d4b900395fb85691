/*
 * Fragment that routes activity results to per-request listeners kept in the shared
 * ActivityResultHelper.pendingCallbacks map. The four-argument startActivityForResult registers a
 * listener under its request code and then launches; onActivityResult looks the code up, calls the
 * listener once and removes it.
 */
package com.app.map.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import app.ui2.ActivityResultListener;

import app.launcher.ActivityResultHelper;

public class ActivityResultFragment extends Fragment {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SparseArray<ActivityResultListener> callBacks = ActivityResultHelper.pendingCallbacks;
        ActivityResultListener callback = callBacks.get(requestCode);
        if (callback != null) {
            callback.handleResult(resultCode, data);
            callBacks.remove(requestCode);
        }
    }

    public void startActivityForResult(
        int requestCode,
        Intent intent,
        Bundle options,
        ActivityResultListener callback
    ) {
        // Registering before launching means the result cannot arrive before its listener; a
        // reused request code replaces the earlier listener.
        ActivityResultHelper.pendingCallbacks.put(requestCode, callback);
        this.startActivityForResult(intent, requestCode, options);
    }
}
