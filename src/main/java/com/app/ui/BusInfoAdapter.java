/*
 * A RecyclerView adapter that shows a row of BusInfo entries from a Baidu search result. Each row
 * holds a text label and a trailing image. Items of type 1 get one background with white text, and
 * all other types get a second background with a text colour parsed from a string. The list itself
 * lives in the base class's dataList, which starts as null here.
 */
package com.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.BusInfo;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class BusInfoAdapter extends BaseRecyclerAdapter<BusInfo, ItemViewHolder> {

    public BusInfoAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(R.id.iiiillilil76);
        ImageView imageView = (ImageView) holder.findView(R.id.lilll8);
        BusInfo busInfo = getItem(position);
        // The label is set only when the name is non-empty.
        if (!TextUtils.isEmpty(busInfo.getName())) {
            textView.setText(busInfo.getName());
        }
        // The last item shows no trailing image
        if (position == dataList.size() - 1) {
            imageView.setVisibility(View.GONE);
        }
        if (busInfo.getType() == 1) {
            textView.setBackgroundResource(R.drawable.iiilli1);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.iiilli2);
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // colour format it accepts.
            textView.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup vewType, int arg1) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.iiililiill3, vewType, false);
        return new ItemViewHolder(mView);
    }
}
