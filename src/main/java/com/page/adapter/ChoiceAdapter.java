/*
 * Rows of Announcement sets for the mnemonic choice list, each inflating item_mnemonic_choice and
 * showing the item's title and content; choosing a set is reported through the base adapter's item
 * click listener.
 */
package com.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.data.Announcement;
import com.app.ui.widget2.ItemViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * The driving-mnemonic sets to choose from: each row its title and text; a tap chooses the set.
 */
public class ChoiceAdapter extends BaseRecyclerAdapter<Announcement, ItemViewHolder> {

    public ChoiceAdapter(Context context, List<Announcement> data) {
        super(context, data);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mnemonic_choice, parent, false));
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        // getItem comes from the base adapter, which holds the list given to the constructor.
        Announcement item = getItem(position);
        ((TextView) holder.findView(R.id.tv_title)).setText(item.title);
        ((TextView) holder.findView(R.id.tv_content)).setText(item.content);
    }

    /**
     * Passes the listener straight to the base adapter's setOnItemClickListener; this class adds
     * no tap handling of its own.
     */
    public void setOnItemSelectedListener(OnItemTapListener listener) {
        setOnItemClickListener(listener);
    }
}
