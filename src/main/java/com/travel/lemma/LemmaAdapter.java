/*
 * Binds lemma list items into item_lemma rows. Each row shows a cover image, a title and a
 * description with a FogDecoder-produced substring removed. A tap on the row container is
 * forwarded to the inherited clickListener together with the row position.
 */
package com.travel.lemma;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;
import com.app.data.bean2.ItemListResponse;

import java.util.List;

import app.core2.ImageLoader;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class LemmaAdapter extends BaseRecyclerAdapter<ItemListResponse.ListBean,BaseViewHolder> {

    public LemmaAdapter(Context context, List<ItemListResponse.ListBean> list) {
        super(context, list);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        TextView titleView = (TextView) holder.findView(R.id.tv_lemma_title);
        TextView descView = (TextView) holder.findView(R.id.tv_lemma_desc);
        ImageView coverView = (ImageView) holder.findView(R.id.iv_lemma_cover);
        ItemListResponse.ListBean item = getItem(position);
        ImageLoader.loadImageWithTransform(coverView, item.coverPic, 18);
        titleView.setText(item.lemmaTitle);
        // String.replace removes every occurrence of the decoded text. desc must be non-null here
        // or the call throws.
        descView.setText(item.desc.replace(FogDecoder.decode(new byte[]{}, new byte[]{}), ""));
        // Passes the position so the listener can look up the tapped item.
        holder.bindClick(R.id.ll_lemma_item,position,clickListener);
    }

        @Override
        public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_lemma, parent, false);
            return new BaseViewHolder(inflate);
        }
    }
