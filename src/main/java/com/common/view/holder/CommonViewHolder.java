package com.common.view.holder;

import android.view.View;

import com.app.ui.widget2.ItemViewHolder;

/**
 * List row holder that finds its views by id once and keeps them.
 */
public class CommonViewHolder extends ItemViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
