/*
 * Adapter for recognition results: each item inflates item_recognize_result, shows its name and
 * loads its encyclopedia picture or the empty-picture resource.
 */
package com.recognition.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.recognize.bean.CommonResultResponse;
import com.app.ui.widget2.ItemViewHolder;

import java.util.List;

import app.core2.ImageLoader;
import you.yylxtour.xing.R;

/**
 * The recognition's results side by side: each its encyclopedia picture (or the empty one) and its name.
 */
public class ResultAdapter extends BaseRecyclerAdapter<CommonResultResponse.CommonResultBean, ItemViewHolder> {

    public ResultAdapter(Context context, List<CommonResultResponse.CommonResultBean> data) {
        super(context, data);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recognize_result, parent, false));
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        CommonResultResponse.CommonResultBean item = getItem(position);
        ImageView image = holder.findView(R.id.iv_image);
        // Falls back to the placeholder when the encyclopedia info is missing or its image URL is
        // null or empty, e.g. an item with baike_info but an empty image_url; the placeholder also
        // goes through ImageLoader, so a recycled row never keeps the previous item's picture.
        if (item.getBaike_info() == null || TextUtils.isEmpty(item.getBaike_info().getImage_url())) {
            ImageLoader.loadImageResource(image, R.mipmap.ic_empty_pic);
        } else {
            ImageLoader.loadImageSimple(image, item.getBaike_info().getImage_url());
        }
        ((TextView) holder.findView(R.id.tv_name)).setText(item.getName());
    }
}
