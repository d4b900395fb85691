package app.loader;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;
import okhttp3.Interceptor;

/**
 * The app's own close button over a showing full-screen ad: shown when the ad request asks for it, it ends the ad
 * when tapped. Also the base of an API's network settings (api.ApiResponseHandler overrides them): its base
 * address, app id, interceptors and the transform of its replies, none by default.
 */
public class AdLoader {

    private final WeakReference<Activity> activityRef;
    private View closeView;

    public AdLoader(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    protected AdLoader() {
        this(null);
    }

    public String getBaseUrl() {
        return "";
    }

    public String getAppId() {
        return "";
    }

    public List<Interceptor> getInterceptors() {
        return Collections.emptyList();
    }

    public List<Interceptor> getNetworkInterceptors() {
        return Collections.emptyList();
    }

    public <T> Function<T, T> getResponseTransformer() {
        return reply -> reply;
    }

    public void setCloseListener(boolean showClose, CloseListener listener) {
        Activity activity = activityRef.get();
        if (!showClose || activity == null || closeView != null) {
            return;
        }
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(listener::onClose);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(close,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.END));
        closeView = close;
    }

    /** Stops taking taps on the close button. */
    public void stop() {
        if (closeView != null) {
            closeView.setOnClickListener(null);
        }
    }

    /** Takes the close button away. */
    public void release() {
        if (closeView != null && closeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) closeView.getParent()).removeView(closeView);
        }
        closeView = null;
    }

    public interface CloseListener {
        void onClose(View closeView);
    }
}
