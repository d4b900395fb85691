/*
 * Shows a notice that use was limited, opened through static starters that all build the same
 * intent in buildIntent. onCreate swaps the layout's default title and message only for non-empty
 * extras. It reads the exit extra once, and that extra decides whether confirming finishes just
 * this screen or also the activities below it that share its affinity. Only startSource1Flagged
 * and start put the exit extra, and startSource1Flagged always sets it true; the other starters
 * leave it absent, which reads as false.
 */
package com.zaltafen.xojotel.codipayuc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import you.yylxtour.xing.R;

/**
 * Risk notice: tells the user that ad use was limited; with exit set, confirming closes the app.
 */
public class RiskNoticeActivity extends Activity {

    /**
     * Keys shared by the starters and onCreate; a mismatch would silently drop the value and fall
     * back to the layout text or to false.
     */
    private static final String EXTRA_TITLE = "risk_title";
    private static final String EXTRA_REASON = "risk_reason";
    private static final String EXTRA_EXIT = "risk_exit";

    /**
     * Set once in onCreate and read later by the confirm button's listener.
     */
    private boolean exitOnConfirm;

    // The notices of each risk the checks find (the device flagged, the daily limits, the phone check ...)
    public static void startSource1Flagged(Activity activity) {
        Intent intent = buildIntent(activity);
        // An Activity is passed here, so buildIntent adds no new-task flag and the notice stacks
        // on the caller's task.
        intent.putExtra(EXTRA_EXIT, true);
        activity.startActivity(intent);
    }

    public static void startSource2(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource3(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource4(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource5(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource6(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource7(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource8(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource9(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource11(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource11Alt(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void startSource12(Context context) {
        context.startActivity(buildIntent(context));
    }

    // Same notice without the opening transition
    public static void startSource10Quiet(Context context) {
        Intent intent = buildIntent(context);
        // Only the opening transition is suppressed; the screen and its confirm behaviour are the
        // same as the other starters.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String reason, boolean exitNow) {
        Intent intent = buildIntent(context);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_REASON, reason);
        // For example, start(ctx, null, "reason", false) keeps the layout's title, replaces the
        // message, and confirming closes only this screen.
        intent.putExtra(EXTRA_EXIT, exitNow);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, RiskNoticeActivity.class);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK is
        // rejected by the platform, so service or application contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_notice);
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, as with most starters.
        exitOnConfirm = intent.getBooleanExtra(EXTRA_EXIT, false);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String reason = intent.getStringExtra(EXTRA_REASON);
        // A null or empty extra keeps the layout's own text rather than blanking it.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_risk_title)).setText(title);
        }
        if (!TextUtils.isEmpty(reason)) {
            ((TextView) findViewById(R.id.tv_risk_message)).setText(reason);
        }
        findViewById(R.id.btn_risk_confirm).setOnClickListener(v -> {
            if (exitOnConfirm) {
                // Closes this activity and those below it in the task with the same affinity,
                // which in practice exits the app's screens.
                finishAffinity();
            } else {
                finish();
            }
        });
    }
}
