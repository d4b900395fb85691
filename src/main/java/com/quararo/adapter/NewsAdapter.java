/*
 * News list adapter: each row inflates item_news, sets the item's title and loads its img URL into
 * the picture through ImageLoader.
 */
package com.quararo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.bean.NewsItem;
import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;

import java.util.List;

import app.core2.ImageLoader;
import you.yylxtour.xing.R;

/**
 * News cards: the picture and the title of each item.
 */
public class NewsAdapter extends BaseRecyclerAdapter<NewsItem, ItemViewHolder> {

    public NewsAdapter(Context context, List<NewsItem> data) {
        super(context, data);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        // Each bind loads the image again, since a recycled row still holds the picture of the
        // item it showed before.
        NewsItem item = getItem(position);
        ((TextView) holder.findView(R.id.tv_title)).setText(item.title);
        ImageLoader.loadImageWithTransform((ImageView) holder.findView(R.id.imageIv), item.img, 10);
    }
}
