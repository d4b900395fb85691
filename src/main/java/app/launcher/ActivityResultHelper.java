package app.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.app.map.ui.ActivityResultFragment;

import java.util.concurrent.atomic.AtomicInteger;

import app.text.FogDecoder;
import app.ui2.ActivityResultListener;

/**
 * Starts activities for result through a headless {@link ActivityResultFragment}.
 */
public class ActivityResultHelper {
    private static final String fragmentTag = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTag = FogDecoder.decode(new byte[]{}, new byte[]{});

    private static final AtomicInteger requestCodes = new AtomicInteger(1);
    public static final SparseArray<ActivityResultListener> pendingCallbacks = new SparseArray<>();

    private static void startActivityForResult(
            FragmentManager fm, Intent intent, Bundle options, ActivityResultListener callback
    ) {
        ActivityResultFragment frag = (ActivityResultFragment) fm.findFragmentByTag(fragmentTag);
        if (frag == null) {
            frag = new ActivityResultFragment();
            fm.beginTransaction().add(frag, fragmentTag).commitAllowingStateLoss();
            fm.executePendingTransactions();
        } else if (frag.isDetached()) {
            fm.beginTransaction().attach(frag).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        frag.startActivityForResult(requestCodes.getAndIncrement(), intent, options, callback);
    }

    public static void startActivityForResult(
            Activity activity, Intent intent, Bundle options, ActivityResultListener callback
    ) {
        FragmentManager fm = activity.getFragmentManager();
        startActivityForResult(fm, intent, options, callback);
    }
    public static void startActivityForResult(Activity activity, Intent intent, ActivityResultListener callback) {
        startActivityForResult(activity, intent, null, callback);
    }

    public static void startActivityForResult(
            Fragment fragment, Intent intent, Bundle options, ActivityResultListener callback
    ) {
        FragmentManager fm = fragment.getChildFragmentManager();
        startActivityForResult(fm, intent, options, callback);
    }
    public static void startActivityForResult(Fragment fragment, Intent intent, ActivityResultListener callback) {
        startActivityForResult(fragment, intent, null, callback);
    }
}
