/*
 * Shows, hides and adds support-library fragments by tag, using the FragmentManager of the given
 * context. The context must be a FragmentActivity, or every method returns without doing anything.
 * Each change runs in one transaction committed with commitNowAllowingStateLoss, so it takes
 * effect before the call returns and is not rejected after state has been saved. Hidden fragments
 * are capped at STARTED and shown or added ones at RESUMED, so only visible fragments reach the
 * resumed state.
 */
package app.ads7;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public class FragmentUtils {
    /**
     * 把fragment hide一下
     *
     * @param context     上下文对象
     * @param curFragment fragment TAG
     */
    public static void hideFragment(Context context, String curFragment) {
        FragmentManager fm = getFragmentManager(context);
        if (fm == null) {
            return;
        }

        Fragment fragment = findFragment(fm, curFragment);
        // Returns when no fragment has the tag, it is not attached, or it is already hidden, so
        // the transaction only runs on an added, visible fragment.
        if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
            return;
        }
        // Capping at STARTED moves a resumed fragment back to started while it is hidden;
        // showFragment raises the cap to RESUMED again.
        fm.beginTransaction()
                .hide(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .commitNowAllowingStateLoss();
    }

    /**
     * 显示fragment
     *
     * @param context     上下文对象
     * @param curFragment fragment TAG
     */
    public static void showFragment(Context context, String curFragment) {
        FragmentManager fm = getFragmentManager(context);
        if (fm == null) {
            return;
        }

        Fragment fragment = findFragment(fm, curFragment);
        // isVisible is false for a fragment that is hidden, not added or has no attached view, so
        // those cases go on to the show transaction.
        if (fragment == null || fragment.isVisible()) {
            return;
        }

        fm.beginTransaction().show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitNowAllowingStateLoss();
    }

    /**
     * 把fragment add一下
     *
     * @param context           上下文对象
     * @param containerId       请直接传入R.id.xxx
     * @param resultShowFragment fragment对象
     * @param curFragment       fragment TAG
     */
    public static void addFragment(Context context, int containerId, Fragment resultShowFragment, String curFragment) {
        // A containerId of 0 gives no view to place the fragment in, so the call is ignored.
        if (resultShowFragment == null || containerId == 0) {
            return;
        }

        FragmentManager fm = getFragmentManager(context);
        if (fm == null) {
            return;
        }
        // Skips an instance that is already added, so the same fragment is never added twice.
        if (resultShowFragment.isAdded()) {
            return;
        }

        fm.beginTransaction()
                .add(containerId, resultShowFragment, curFragment)
                .setMaxLifecycle(resultShowFragment, Lifecycle.State.RESUMED)
                .commitNowAllowingStateLoss();
    }

    private static FragmentManager getFragmentManager(Context context) {
        FragmentManager fm = null;
        // Any context that is not a FragmentActivity, null included, yields null, which each
        // public method treats as a no-op.
        if (!(context instanceof FragmentActivity)) {
            return fm;
        }
        FragmentActivity activity = (FragmentActivity) context;
        fm = activity.getSupportFragmentManager();
        return fm;
    }


    /**
     * A null manager yields null; a tag that no fragment uses also gives null from
     * findFragmentByTag.
     */
    private static Fragment findFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Adds the fragment and hides it in the same transaction, capped at STARTED, so it is created
     * but neither visible nor resumed until showFragment is called with the same tag.
     */
    public static void addHiddenFragment(Context context,int containerId, Fragment resultShowFragment, String curFragment){
        if (resultShowFragment == null) {
            return;
        }

        FragmentManager fm = getFragmentManager(context);
        if (fm == null) {
            return;
        }
        if (resultShowFragment.isAdded()) {
            return;
        }

       fm.beginTransaction()
                .add(containerId, resultShowFragment, curFragment)
               .setMaxLifecycle(resultShowFragment, Lifecycle.State.STARTED)
               .hide(resultShowFragment)
               .commitNowAllowingStateLoss();

    }
}
