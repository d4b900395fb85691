package com.obviza.juneb.petnotebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.list.adapter.BaseRecyclerAdapter;
import com.base.ui.widget.ItemViewHolder;
import com.model.flower.FlowerInfo;
import com.shared.resources.main.R;

import java.util.List;

import image.ImageLoader;

public class FlowerDataAdapter extends BaseRecyclerAdapter<FlowerInfo.FlowerData, ItemViewHolder> {

    public FlowerDataAdapter(Context context, List<FlowerInfo.FlowerData> dates) {
        super(context, dates);
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_flower_data, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        ImageView imageIv = (ImageView) holder.findView(R.id.imageIv);
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        FlowerInfo.FlowerData item = getItem(position);
        ImageLoader.loadImageWithTransform(imageIv, item.pic, 10);
        tv_title.setText(item.name);
        tv_content.setText(item.time);
    }
}
