/*
 * Wraps a PopupWindow built from an inflated layout, set up to be focusable and to close when the
 * user taps outside it. Each show method does nothing while the popup is already showing.
 * showAtCenter and showAtBottom clear the background and place the popup in the window of the
 * given view. When the popup closes, onDismiss sets the hosting Activity window's alpha back to 1
 * and adds the dim-behind flag.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper implements PopupWindow.OnDismissListener, ValueAnimator.AnimatorUpdateListener {
    private Context context;
    private PopupWindow popupWindow;
    public View contentView;

    public PopupHelper(Context context, int layoutId, int style) {
        this(context, layoutId, ViewGroup.LayoutParams.WRAP_CONTENT, style);
    }


    /**
     * The argument named style is the layout that gets inflated, and the one named layoutId
     * becomes the PopupWindow width; the three-argument form passes WRAP_CONTENT as the height.
     */
    public PopupHelper(Context context, int layoutId, int height, int style) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(style, null);
        popupWindow = new PopupWindow(contentView, layoutId, height);
        //可获取焦点
        popupWindow.setFocusable(true);
        // On older Android versions a background drawable is needed for outside touches to dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);
        // Registering onDismiss here means the window alpha is restored however the popup is
        // closed.
        popupWindow.setOnDismissListener(this);
    }



    @Override
    public void onDismiss() {
        try{
            // The cast assumes the context is an Activity; any other context throws
            // ClassCastException, which the catch swallows.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 1f;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }

    public void showAsDropDown(View view) {
        if(null == popupWindow){
            return;
        }
        // A repeated call while the popup is visible is ignored, so it stays at its first anchor.
        if(popupWindow.isShowing()){
            return;
        }
        popupWindow.showAsDropDown(view);
    }

    public void showAtCenter(View view) {
        if(null == popupWindow){
            return;
        }
        if(popupWindow.isShowing()){
            return;
        }
        // The same PopupWindow is reused, so clearing the background here also affects later
        // showAsDropDown calls.
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void dismissPopup(){
        if(null == popupWindow){
            return;
        }
        if(!popupWindow.isShowing()){
            return;
        }
        popupWindow.dismiss();
    }

    public View findViewById(int resId){
        // contentView is the inflated root, so ids from the inflated layout resolve here.
        return contentView.findViewById(resId);
    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    public void showAtBottom(View view) {
        if(null == popupWindow){
            return;
        }
        if(popupWindow.isShowing()){
            return;
        }
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showAsDropDownWithOffset(View view, int x, int y) {
        if (null == popupWindow) {
            return;
        }
        if (popupWindow.isShowing()) {
            return;
        }
        // x and y are pixel offsets from the bottom-left corner of the anchor.
        popupWindow.showAsDropDown(view, x, y);
    }

}
