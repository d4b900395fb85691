package com.app.info.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lib.adapter.base.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;
import you.yylxtour.xing.R;

import java.util.List;

public class LawMarkAdapter extends BaseRecyclerAdapter<Integer, CommonViewHolder> {

    public LawMarkAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    @Override
    public void onBind(CommonViewHolder viewHolder, int position) {
        Integer data = getItem(position);
        ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_picture);
        Glide.with(context).load(data).override(Integer.MIN_VALUE).into(imageView);
    }

    @Override
    public CommonViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.items_law_mark, parent, false);
        return new CommonViewHolder(itemView);
    }

}
