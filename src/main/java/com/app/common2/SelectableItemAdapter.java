/*
 * Recycler adapter for SelectableItem rows that shows a name and picks both the row background and
 * the icon from the item's isSelected flag. Whole-list changes go through the base setData; single
 * insertions go through addItem, which notifies only the inserted position.
 */
package com.app.common2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;
import com.app.data.bean2.SelectableItem;

import java.util.List;

import you.yylxtour.xing.R;

public class SelectableItemAdapter extends BaseRecyclerAdapter<SelectableItem, CommonViewHolder> {

    /**
     * These hold only the views of the row bound most recently; each bind overwrites them, so they
     * are not tied to any one row.
     */
    private TextView nameView;
    private ImageView iconView;

    public SelectableItemAdapter(Context mContext, List<SelectableItem> mList) {
        super(mContext, mList);
    }

    public void updateItems(List<SelectableItem> list, boolean replace) {
        setData(list, replace);
    }

    /**
     * position must lie in 0..size or List.add throws IndexOutOfBoundsException;
     * notifyItemInserted lets the list animate one new row instead of rebinding all of them.
     */
    public void addItem(SelectableItem item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        nameView = (TextView) holder.findView(R.id.tv_name);
        iconView = (ImageView) holder.findView(R.id.iv_icon);
        // 获取当前数据项并设置相应的内容
        SelectableItem item = getItem(position);
        // 设置文本显示
        nameView.setText(item.name);
        //设置背景色
        holder.itemView.setBackgroundResource(
            item.isSelected ? R.drawable.bg_item_selected : R.drawable.bg_item_normal
        );
        //设置icon
        iconView.setBackgroundResource(
            item.isSelected ? R.mipmap.ic_item_selected : R.mipmap.ic_item_normal
        );
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectable, parent, false);
        return new CommonViewHolder(view);
    }
}
