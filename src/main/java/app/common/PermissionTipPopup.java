/*
 * Inflates a tip layout into a focusable PopupWindow, shows it at the top of an anchor's window
 * with an optional message, and dismisses it on request; show and dismiss each check isShowing
 * first, so repeated calls are harmless no-ops.
 */
package app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltafen.itazowoh.R;

import json.JsonUtils;

import java.lang.ref.WeakReference;

public class PermissionTipPopup {
    private PopupWindow popupWindow;
    private TextView messageView;
    public View contentView;
    private WeakReference contextRef;

    public PermissionTipPopup(Context context, int width, int height) {
        super();
        // The context is held only through a weak reference, so the popup object does not keep it
        // from being collected.
        this.contextRef = new WeakReference(context);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.popup_permission_tip, null);
        this.popupWindow = new PopupWindow(this.contentView, width, height);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.messageView = this.contentView.findViewById(R.id.tv_tips);
    }

    public void dismiss() {
        if (this.popupWindow == null || !this.popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    public void show(View anchor, String message) {
        // Returns early while already showing, so a second call neither replaces the text nor
        // shows the popup twice.
        if (this.popupWindow == null || this.popupWindow.isShowing()) {
            return;
        }
        // A null or empty message leaves whatever text the view already holds, from the layout or
        // from an earlier call.
        if (!JsonUtils.isEmpty(message) && this.messageView != null) {
            this.messageView.setText(message);
        }
        this.popupWindow.setBackgroundDrawable(null);
        // Gravity 48 is Gravity.TOP, so the popup is placed at the top of the anchor's window with
        // zero x and y offsets.
        this.popupWindow.showAtLocation(anchor, 48, 0, 0);
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }
}
