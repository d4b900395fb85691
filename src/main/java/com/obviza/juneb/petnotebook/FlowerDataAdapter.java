/*
 * Binds a list of FlowerList.FlowerData entries to rows inflated from item_flower_data. The base
 * adapter calls onCreateHolder to build each ItemViewHolder, then onBindHolder fills that row's
 * image and two text views from the item at its position.
 */
package com.obviza.juneb.petnotebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.model3.FlowerList;
import you.yylxtour.xing.R;

import java.util.List;

import app.core2.ImageLoader;

public class FlowerDataAdapter extends BaseRecyclerAdapter<FlowerList.FlowerData, ItemViewHolder> {

    public FlowerDataAdapter(Context context, List<FlowerList.FlowerData> dates) {
        super(context, dates);
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_flower_data, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        ImageView imageIv = (ImageView) holder.findView(R.id.imageIv);
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        FlowerList.FlowerData item = getItem(position);
        // The picture from item.pic goes through ImageLoader with 10 as the transform argument;
        // the title shows name and the second line shows time.
        ImageLoader.loadImageWithTransform(imageIv, item.pic, 10);
        tv_title.setText(item.name);
        tv_content.setText(item.time);
    }
}
