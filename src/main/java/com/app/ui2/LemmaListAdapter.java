/*
 * Binds lemma list entries to rows showing a cover image, title, description and summary.
 */
package com.app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;
import com.app.data.bean2.ItemListResponse;

import java.util.List;

import app.core2.ImageLoader;

import you.yylxtour.xing.R;

/**
 * 词条列表
 */
public class LemmaListAdapter extends BaseRecyclerAdapter<ItemListResponse.ListBean, BaseViewHolder> {

    public LemmaListAdapter(Context context, List<ItemListResponse.ListBean> data) {
        super(context, data);
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        TextView titleTv = (TextView) holder.findView(R.id.iiililiill88);
        TextView thumbUpTv = (TextView) holder.findView(R.id.liililil5l);
        TextView descTv = (TextView) holder.findView(R.id.iiiillilil58);
        ImageView imageView = (ImageView) holder.findView(R.id.liilllll5);

        ItemListResponse.ListBean item = getItem(position);
        // The cover is loaded from the item's coverPic through ImageLoader with a transform
        // argument of 10.
        ImageLoader.loadImageWithTransform(imageView, item.coverPic, 10);
        titleTv.setText(item.lemmaTitle);
        descTv.setText(item.desc);
        // The view looked up as the thumbs-up field is filled with the item's summary text.
        thumbUpTv.setText(item.summary);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.illilllli5, parent, false);
        return new BaseViewHolder(view);
    }
}
