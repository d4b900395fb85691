package app.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.FogDecoder;

import display.DimensionUtils;

import adapter.ListAdapters;

public class LoadingViewFactory implements ListAdapters.ViewFactory {
    @Override
    public View getView(ListAdapters.AdEventDelegate callback, View convertView, int state) {
        LoadingView loadingView;
        if (convertView instanceof LoadingView) {
            loadingView = (LoadingView) convertView;
        } else {
            loadingView = null;
        }
        if (loadingView == null) {
            loadingView = new LoadingView(callback.getContext(), callback.getRetryAction());
        }

        loadingView.setState(state);

        return loadingView;
    }

    public class LoadingView extends LinearLayout {
        public LoadingView(Context context, Runnable retryAction) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            View content = buildLayout(context);
            this.addView(content);
        }


        private View buildLayout(Context context) {
            RelativeLayout relativeLayout = new RelativeLayout(context);

            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            relativeLayout.setLayoutParams(relativeLayoutParams);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DimensionUtils.dpToPx(context, 6));
            drawable.setColor(0xc0000000);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackground(drawable);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int paddingTB = DimensionUtils.dpToPx(context, 10);
            int paddingLR = DimensionUtils.dpToPx(context, 10);
            linearLayout.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            int progressBarWidth = DimensionUtils.dpToPx(context, 25);
            int progressBarHeight = DimensionUtils.dpToPx(context, 25);
            LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(
                    progressBarWidth,
                    progressBarHeight
            );
            progressBarLayoutParams.gravity = Gravity.CENTER;
            int margin = DimensionUtils.dpToPx(context, 5);
            progressBarLayoutParams.setMargins(margin, 0, margin, 0);
            progressBar.setLayoutParams(progressBarLayoutParams);

            TextView textView = new TextView(context);
            int textViewHeight = DimensionUtils.dpToPx(context, 30);
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    textViewHeight
            );

            textView.setTextColor(Color.WHITE);
            textView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            int padding = DimensionUtils.dpToPx(context, 5);
            textView.setPadding(padding, 0, padding, 0);

            textView.setLayoutParams(textViewLayoutParams);

            linearLayout.addView(progressBar);
            linearLayout.addView(textView);

            relativeLayout.addView(linearLayout);

            relativeLayout.setClickable(true);
            relativeLayout.setFocusableInTouchMode(true);
            relativeLayout.setFocusable(true);
            return relativeLayout;
        }

        // State 2 hides the loading indicator; any other state shows it
        public void setState(int state) {
            switch (state) {
                case 2:
                    setVisibility(View.GONE);
                    break;
                default:
                    setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

}
