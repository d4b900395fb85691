package com.app.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.base.view.holder.BaseViewHolder;
import com.model.category.CategoryItem;

import java.util.List;

import you.yylxtour.xing.R;

public class ColorItemAdapter extends BaseRecyclerAdapter<CategoryItem, BaseViewHolder> {

    public ColorItemAdapter(Context context, List<CategoryItem> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView img = (ImageView) holder.findView(R.id.liilllll5);
        TextView key = (TextView) holder.findView(R.id.iiililiill88);

        CategoryItem item = getItem(position);
        img.setBackgroundResource(item.icon);
        key.setTextColor(Color.parseColor(item.color));
        key.setText(item.key);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.lllililll6, parent, false);
        return new BaseViewHolder(v);
    }
}
