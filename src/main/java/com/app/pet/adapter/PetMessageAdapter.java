/*
 * Shows pet message entries, one row per entry, with a name and an image taken from the entry's
 * json field. Holder views are looked up by id on every bind. The name's text size is chosen from
 * the name's length before the text is set.
 */
package com.app.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.recycler.holder.ItemViewHolder;
import com.data.model.bean.PetMessageList;
import you.yylxtour.xing.R;

import java.util.List;

import app.core2.ImageLoader;

public class PetMessageAdapter extends BaseRecyclerAdapter<PetMessageList.ListBean, ItemViewHolder> {

    public PetMessageAdapter(Context context, List<PetMessageList.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_pet_message_detail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.imageIv);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);

        // Reads the base adapter's data list directly by position instead of going through
        // getItem.
        PetMessageList.ListBean item = data.get(position);
        // Names longer than 5 characters get size 12 and all others get 16. For example, a
        // 6-character name gets 12 and a 5-character name gets 16.
        if (item.json.name.length() > 5) {
            tvName.setTextSize(12);
        } else {
            tvName.setTextSize(16);
        }
        tvName.setText(item.json.name);
        // The image comes from the entry's pic value; the 5 is passed to the loader's transform
        // unchanged.
        ImageLoader.loadImageWithTransform(imageView, item.json.pic, 5);
    }
}
