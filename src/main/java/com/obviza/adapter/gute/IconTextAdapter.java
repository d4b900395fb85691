/*
 * Shows a list of IconTextItem entries in a RecyclerView, one row per entry: onCreateViewHolder
 * inflates the row layout into a BaseViewHolder, and onBindViewHolder takes the entry at the bound
 * position and sets its icon resource as the image's background and its text on the text view.
 */
package com.obviza.adapter.gute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.base.view.holder.BaseViewHolder;
import com.app.data.bean.IconTextItem;

import java.util.List;

import you.yylxtour.xing.R;

public class IconTextAdapter extends BaseRecyclerAdapter<IconTextItem, BaseViewHolder> {
    public IconTextAdapter(Context context, List<IconTextItem> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView iconView = (ImageView) holder.findView(R.id.liilllll5);
        TextView textView = (TextView) holder.findView(R.id.iiililiill88);
        IconTextItem item = getItem(position);
        iconView.setBackgroundResource(item.icon);
        textView.setText(item.text);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.illilllli4, parent, false);
        return new BaseViewHolder(inflate);
    }
}
