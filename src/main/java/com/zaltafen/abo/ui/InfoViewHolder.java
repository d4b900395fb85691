/*
 * List item holder for a RecyclerView. It fills an info TextView with text and a left-hand icon,
 * and optionally fills a description TextView. bind is bindWithDesc with no description, and
 * setTextById sets text on any child view that exists.
 */
package com.zaltafen.abo.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {
    public InfoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * A null description hides descTv whenever the layout has one.
     */
    public void bind(String info, int drawableId) {
        bindWithDesc(info, drawableId, null);
    }

    /**
     * If no view with this id exists, the call does nothing.
     */
    public void setTextById(@IdRes int tvId, CharSequence info) {
        TextView tv = itemView.findViewById(tvId);
        if (tv != null) {
            tv.setText(info);
        }
    }

    public void bindWithDesc(String info, int drawableId, String infoDesc) {
        // The layout must contain infoTv, because there is no null check here, unlike descTv.
        TextView infoTv = itemView.findViewById(R.id.infoTv);
        infoTv.setText(info);
        Drawable drawable = itemView.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first. Without this the icon could draw at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        infoTv.setCompoundDrawables(drawable, null, null, null);
        TextView descTv = itemView.findViewById(R.id.descTv);
        if (descTv != null) {
            // Both null and "" hide the view with GONE, so it takes no layout space.
            if (TextUtils.isEmpty(infoDesc)) {
                descTv.setVisibility(View.GONE);
            } else {
                descTv.setVisibility(View.VISIBLE);
                descTv.setText(infoDesc);
            }
        }
    }
}
