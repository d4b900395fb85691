// Stand-in shared by the ad SDK stand-ins (Pangle/GroMore, AnyThink, ...): no ad service is reached. A load fills
// on the main looper with a placeholder view (a solid shape with the word "Ad"), unless a test's own call makes
// the loads answer no fill or a load error. Showing reports shown, a tap reports clicked, the skip control or
// the end of the ad's time reports closed.
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class StandInAds {
    /** Error code of a "no fill" answer. */
    public static final int NO_FILL = 20001;
    /** eCPM (in cents) of a slot that a test gave none. */
    public static final String DEFAULT_ECPM = "100";
    /** How long a splash or full-screen ad shows before it closes by itself. */
    public static final long SHOW_MILLIS = 5000;

    private static final Map<String, String> ECPMS = new HashMap<>();
    private static int errorCode;
    private static String errorMessage;
    private static long latency;

    private StandInAds() {
    }

    /** A test's call: the loads from now on answer this error (NO_FILL for no fill); 0 makes them fill again. */
    public static void answer(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    /** A test's call: the loads from now on answer this many milliseconds late; 0 makes them answer at once. */
    public static void answerAfter(long millis) {
        latency = millis;
    }

    /** A test's call: the eCPM that the ads of this slot report. */
    public static void setEcpm(String slotId, String ecpm) {
        ECPMS.put(slotId, ecpm);
    }

    public static boolean fills() {
        return errorCode == 0;
    }

    public static int errorCode() {
        return errorCode;
    }

    public static String errorMessage() {
        return errorMessage != null ? errorMessage : "no fill";
    }

    public static String ecpm(String slotId) {
        String ecpm = slotId == null ? null : ECPMS.get(slotId);
        return ecpm != null ? ecpm : DEFAULT_ECPM;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, latency);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** The placeholder: a solid shape with the word "Ad"; shown once it is attached to a window, clicked on a tap. */
    public static View placeholder(Context context, Runnable onShown, Runnable onClick) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        ad.setMinimumHeight(200);
        ad.setOnClickListener(v -> onClick.run());
        whenShown(ad, onShown);
        return ad;
    }

    /** Runs onShown once, when the view is on screen (at once if it is already). */
    public static void whenShown(View view, Runnable onShown) {
        if (view.isAttachedToWindow()) {
            onShown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Adds a close control ("X") to the top end of an ad's frame; a tap on it runs onClose. */
    public static void addCloseControl(FrameLayout frame, Runnable onClose) {
        addControl(frame, "X", 16, 8, onClose);
    }

    /** A worded control at the top end of an ad's frame; a tap on it runs onTap. */
    private static void addControl(FrameLayout frame, String word, int padX, int padY, Runnable onTap) {
        TextView control = new TextView(frame.getContext());
        control.setText(word);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        control.setPadding(padX, padY, padX, padY);
        control.setOnClickListener(v -> onTap.run());
        frame.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * A placeholder with a skip control that closes it; it also closes when its time has run since it showed.
     * onClose runs once.
     */
    public static View timed(Context context, Runnable onShown, Runnable onClick, Runnable onClose) {
        return timed(context, onShown, onClick, onClose, onClose);
    }

    /** As above, with what its skip control does apart from what the end of its time does; one of them runs, once. */
    public static View timed(Context context, Runnable onShown, Runnable onClick, Runnable onSkip, Runnable onEnd) {
        FrameLayout frame = new FrameLayout(context);
        boolean[] closed = {false};
        Runnable end = () -> {
            if (!closed[0]) {
                closed[0] = true;
                onEnd.run();
            }
        };
        Runnable skipped = () -> {
            if (!closed[0]) {
                closed[0] = true;
                onSkip.run();
            }
        };
        frame.addView(placeholder(context, () -> {
            onShown.run();
            postDelayed(end, SHOW_MILLIS);
        }, onClick), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addControl(frame, "Skip", 24, 12, skipped);
        return frame;
    }

    /**
     * Plays a full-screen ad (reward video, full-screen video, interstitial): the timed placeholder over the whole
     * screen in a dialog, which is gone before onSkip or onEnd runs.
     */
    public static void fullScreen(Activity activity, Runnable onShown, Runnable onClick, Runnable onSkip, Runnable onEnd) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(timed(activity, onShown, onClick,
                () -> {
                    dialog.dismiss();
                    onSkip.run();
                },
                () -> {
                    dialog.dismiss();
                    onEnd.run();
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /** The eCPM of a slot as a whole number (cents), as most networks report it. */
    public static int ecpmCents(String slotId) {
        return (int) Double.parseDouble(ecpm(slotId));
    }
}
