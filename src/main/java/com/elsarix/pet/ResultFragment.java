/*
 * Routes activity results through a static SparseArray shared via ActivityResultHelper.
 * startActivityForResult stores a callback under its request code before launching, and
 * onActivityResult looks up that code, calls the callback and drops it.
 */
package com.elsarix.pet;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import app.launcher.ActivityResultHelper;
import app.ui2.ActivityResultListener;

public class ResultFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hand the result to the callback registered for this request code, then forget it.
        SparseArray<ActivityResultListener> callbacks = ActivityResultHelper.pendingCallbacks;
        ActivityResultListener callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.handleResult(resultCode, data);
            // Removal comes after the callback returns, so a callback that throws stays
            // registered.
            callbacks.remove(requestCode);
        }
    }

    public void startActivityForResult(int requestCode, Intent intent, Bundle bundle, ActivityResultListener callback) {
        // Reusing a request code that is still pending replaces its earlier callback, which then
        // never fires.
        ActivityResultHelper.pendingCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, bundle);
    }
}
