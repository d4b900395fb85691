package com.common.recycler.holder;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * List row holder that finds its views by id once and keeps them.
 */
public class ItemViewHolder extends com.app.ui.widget2.ItemViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        return findView(id);
    }
}
