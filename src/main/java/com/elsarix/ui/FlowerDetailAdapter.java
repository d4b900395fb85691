/*
 * Binds flower detail entries to rows of a RecyclerView. Each row shows the entry's action text
 * and time, plus an icon whose resource id is stored on the entry itself. Construction, the
 * backing list and item lookup come from BaseRecyclerAdapter.
 */
package com.elsarix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;
import com.app.model3.FlowerList;
import you.yylxtour.xing.R;

import java.util.List;

public class FlowerDetailAdapter extends BaseRecyclerAdapter<FlowerList.FlowerData.FlowerDetailBean, BaseViewHolder> {

    public FlowerDetailAdapter(Context mContext, List<FlowerList.FlowerData.FlowerDetailBean> mList) {
        super(mContext, mList);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params, and the RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.items_flower_plant_detail, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        FlowerList.FlowerData.FlowerDetailBean bean = getItem(position);

        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);

        tvTitle.setText(bean.action);
        tvContent.setText(bean.time);
        // bean.icon is used directly as a drawable resource id, so it must name a real resource; a
        // value of 0 removes the background.
        ivIcon.setBackgroundResource(bean.icon);
    }
}
