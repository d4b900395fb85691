/*
 * Binds each string in the list to a row of text plus five star icons. If the string contains a
 * decoded marker, the row shows the text before the marker's first occurrence. The remainder,
 * which starts with the marker, is matched against a chain of decoded rating strings, and the
 * match chooses how many stars are drawn as selected, from none up to five. Strings without the
 * marker are shown in full, and all five stars are hidden.
 */
package com.app.feature.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;
import you.yylxtour.xing.R;

import java.util.List;

import app.text.FogDecoder;

public class StarMessageAdapter extends BaseRecyclerAdapter<String, CommonViewHolder> {

    public StarMessageAdapter(Context context, List<String> status) {
        super(context, status);
    }

    @Override
    public CommonViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so the RecyclerView adds it to the parent
        // rather than the inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.items_pet_message_star, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindHolder(CommonViewHolder viewHolder, int position) {
        TextView content = (TextView) viewHolder.findView(R.id.tv_content);
        ImageView star1 = (ImageView) viewHolder.findView(R.id.iv_star_1);
        ImageView star2 = (ImageView) viewHolder.findView(R.id.iv_star_2);
        ImageView star3 = (ImageView) viewHolder.findView(R.id.iv_star_3);
        ImageView star4 = (ImageView) viewHolder.findView(R.id.iv_star_4);
        ImageView star5 = (ImageView) viewHolder.findView(R.id.iv_star_5);
        String text = list.get(position);
        if (text.contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Visibility is set again here because a recycled holder may come from a row without
            // the marker, which set every star to GONE.
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
            star3.setVisibility(View.VISIBLE);
            star4.setVisibility(View.VISIBLE);
            star5.setVisibility(View.VISIBLE);
            // indexOf finds the first occurrence. Everything before it becomes the displayed
            // content, and everything from it onward, marker included, becomes the rating suffix.
            // For example, with the marker at index 5, characters 0 to 4 are shown and the suffix
            // starts at index 5.
            int indexAt = text.indexOf(FogDecoder.decode(new byte[]{}, new byte[]{}));
            String s = text.substring(0, indexAt);
            String count = text.substring(indexAt);
            content.setText(s);
            // 根据评分后缀点亮对应数量的星星
            if (count.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The branches are tried in order and the first equal value wins, with the
                // selected count going 0, 1, 2, 3, 4, 5 down the chain. Each branch sets all five
                // backgrounds, so no star state carries over from the holder's previous row.
                star1.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star2.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star3.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
            } else if (count.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                star1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star2.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star3.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
            } else if (count.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                star1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star3.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
            } else if (count.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                star1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star3.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                star5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
            } else if (count.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                star1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star3.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star4.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
            } else if (count.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This is the last value in the chain. A suffix that matches none of them leaves
                // the stars visible but keeps whatever backgrounds the holder had from earlier
                // binds.
                star1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star3.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star4.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                star5.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
            }
        } else {
            // Strings without the marker are shown whole, and the stars are set to GONE so they
            // take no space in the row.
            content.setText(text);
            star1.setVisibility(View.GONE);
            star2.setVisibility(View.GONE);
            star3.setVisibility(View.GONE);
            star4.setVisibility(View.GONE);
            star5.setVisibility(View.GONE);
        }
    }
}
