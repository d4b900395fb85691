package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A view kept over every page: made once, then moved to the content of each page that comes up.
 */
public interface OverlayController {

    void onCreated(Activity activity);

    void onResumed(Activity activity);

    void onPaused(Activity activity);

    void onDestroyed(Activity activity);

    void attach(Context context);

    void setClickListener(View.OnClickListener listener);

    void remove();
}
