/*
 * Binds each rank entry's name into a row and styles the first five rows by their position.
 * onCreateHolder inflates a row layout, and onBindHolder fetches the entry through getItem. It
 * then sets the text, and for positions 0 to 4 it picks a background drawable and a text colour
 * parsed from a decoded colour string. The styling depends only on the row index, not on any value
 * in RankData.DataBean.
 */
package com.zaltafen.oposisusu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.data.model.bean.RankData;

import java.util.List;

import text.Strings;

import you.yylxtour.xing.R;

public class RankAdapter extends BaseRecyclerAdapter<RankData.DataBean, ItemViewHolder> {

    public RankAdapter(Context context, List<RankData.DataBean> list) {
        super(context, list);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        RankData.DataBean dataBean = getItem(position);
        TextView name = (TextView) holder.findView(R.id.iiililiill88);
        name.setText(dataBean.name);
        // Styling is chosen by the row's index in the list. Positions 0 and 2 share one style, and
        // 1 and 4 share the same background drawable. Position 3 has its own style, and rows from
        // index 5 on get no background or colour set here.
        switch (position) {
            case 0:
            case 2:
                name.setBackgroundResource(R.drawable.liill3);
                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // valid colour such as "#RRGGBB".
                name.setTextColor(Color.parseColor(Strings.decode(new byte[]{},
                        new byte[]{})));
                break;
            case 1:
                name.setBackgroundResource(R.drawable.liill1);
                name.setTextColor(Color.parseColor(Strings.decode(new byte[]{},
                        new byte[]{})));
                break;
            case 3:
                name.setBackgroundResource(R.drawable.liill2);
                name.setTextColor(Color.parseColor(Strings.decode(new byte[]{},
                        new byte[]{})));
                break;
            case 4:
                name.setBackgroundResource(R.drawable.liill1);
                name.setTextColor(Color.parseColor(Strings.decode(new byte[]{},
                        new byte[]{})));
                break;
            default:
                break;
        }
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.iiiiilil, parent, false);
        return new ItemViewHolder(mView);
    }
}
