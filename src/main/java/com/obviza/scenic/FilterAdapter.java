/*
 * Shows a list of SelectableItem rows in a RecyclerView. createHolder inflates one row layout for
 * each holder, and onBindHolder fills that row's icon, marker image and title from the item at the
 * given position. A selected item shows its marker and a decoded title colour, while an unselected
 * item hides the marker and uses black text.
 */
package com.obviza.scenic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.api.result.SelectableItem;

import java.util.List;

import app.core2.ImageLoader;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class FilterAdapter extends BaseRecyclerAdapter<SelectableItem, ItemViewHolder> {

    public FilterAdapter(Context context, List<SelectableItem> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        SelectableItem item = getItem(position);
        ImageView ic_question = holder.findView(R.id.liilllll5);
        ImageView iv_hot = holder.findView(R.id.liliiiiiiil);
        TextView tv_title = holder.findView(R.id.iiililiill88);
        ImageLoader.loadImageResource(ic_question,item.icon);
        // INVISIBLE rather than GONE keeps the marker's space in the row, so toggling selection
        // does not shift the title or icon.
        iv_hot.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
        tv_title.setTextColor(item.isSelected ?
                Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})) : Color.BLACK);
        tv_title.setText(item.name);


    }


    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving attachment to the adapter.
        View itemView = LayoutInflater.from(context).inflate(R.layout.liiiiii2, parent, false);
        return new ItemViewHolder(itemView);
    }
}
