package com.app.common.adapter;

import android.view.View;

import com.app.ui.widget2.ItemViewHolder;

/**
 * Base of the list adapters whose rows report taps on their child views.
 */
public abstract class BaseRecyclerAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, ItemViewHolder holder, int position);
    }
}
