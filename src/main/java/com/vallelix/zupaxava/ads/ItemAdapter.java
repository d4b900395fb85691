/*
 * Shows a list of ScenicData.DataBean items as RecyclerView rows. createHolder inflates the same
 * row layout for every holder. bindHolder looks up the item by position, fills the row's image
 * view from item.img and its text view from item.name, and gives the final row an extra right
 * margin.
 */
package com.vallelix.zupaxava.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.travel.bean.ScenicData;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;

import java.util.List;

import app.ads2.DensityUtil;

import app.core2.ImageLoader;

import you.yylxtour.xing.R;

public class ItemAdapter extends BaseRecyclerAdapter<ScenicData.DataBean, BaseViewHolder> {

    public ItemAdapter(Context context, List<ScenicData.DataBean> items) {
        super(context, items);
    }


    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.iiiiili9, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        final ScenicData.DataBean item = getItem(position);
        // The params are read from the row view itself, which was inflated against the
        // RecyclerView parent, so they can be cast to RecyclerView.LayoutParams and changed in
        // place.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // the last item gets extra space on its right side
        if (position == (items.size() - 1)) {
            // The 6 dp margin goes through dp2px, so the gap scales with screen density rather
            // than being a fixed pixel count.
            params.rightMargin = DensityUtil.dp2px(context, 6.0F);
        }
        ImageView iv = (ImageView) holder.findView(R.id.liilllll5);
        TextView tv = (TextView) holder.findView(R.id.iiililiill88);
        // The image is loaded through ImageLoader with a transform value of 10, and the name is
        // set as plain text.
        ImageLoader.loadImageWithTransform(iv, item.img, 10);
        tv.setText(item.name);
    }

}
