/*
 * Shows map search suggestions, one key per row, each with a remove icon. Row taps go to
 * clickListener through bindClick, the icon removes its own row, and clear empties the whole list.
 * The remove icon is hidden while only one item is left, so the icon can never empty the list.
 */
package com.elsarix.ocuc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;

import java.util.List;

import app.text.FogDecoder;
import app.usercenter.ClickUtils;

import you.yylxtour.xing.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, CommonViewHolder> {


    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> infos) {
        super(context, infos);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.liiiiii9, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        TextView tvLocation = holder.findView(R.id.liililil5l);
        ImageView ivRemove = holder.findView(R.id.liilil6);
        SuggestionResult.SuggestionInfo bean = getItem(position);
        // A null item shows the decoded fallback text instead of a key.
        if (bean == null) {
            tvLocation.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            tvLocation.setText(bean.getKey());
        }

        // With a single item the remove icon is hidden, which keeps at least one suggestion on the
        // list.
        if (items.size() == 1) {
            ivRemove.setVisibility(View.GONE);
        } else {
            ivRemove.setVisibility(View.VISIBLE);

        }

        holder.bindClick(R.id.liililil5l, position, clickListener);
        // 删除条目
        ClickUtils.setThrottledClickListener(ivRemove, () -> removeItem(position));
    }

    private void removeItem(int position) {
        removeAt(position);
        // When a removal leaves one item, a full refresh binds the remaining row again so it hides
        // its remove icon; for example, removing one of two rows.
        if (items.size() == 1) {
            notifyDataSetChanged();

        }
    }

    // 全部清除
    public void clear() {
        // Empties the list at once, which bypasses the one-item minimum kept by the remove icon.
        items.clear();
        notifyDataSetChanged();

    }
}
