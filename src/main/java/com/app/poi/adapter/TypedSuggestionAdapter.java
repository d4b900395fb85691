/*
 * Recycler adapter for map suggestions in which each row shows key and address text plus an icon
 * picked from a type string fixed at construction. Because the type never changes, every row in
 * one adapter gets the same icon. Binding fills the text first and then selects one of four icon
 * resources by matching the type.
 */
package com.app.poi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.common.adapter.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;

import java.util.List;

import app.text.FogDecoder;

public class TypedSuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    /**
     * Set once in the constructor and must be non-null, since bindHolder calls hashCode on it.
     */
    private String historyType;

    public TypedSuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> list, String historyType) {
        super(context, list);
        this.historyType = historyType;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(you.yylxtour.xing.R.layout.item_poi_typed, parent, false);
        return new BaseViewHolder(root);
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        ImageView iconView = (ImageView) holder.findView(you.yylxtour.xing.R.id.iv_type_icon);
        TextView keyText = (TextView) holder.findView(you.yylxtour.xing.R.id.tv_key);
        TextView addressText = (TextView) holder.findView(you.yylxtour.xing.R.id.tv_address);

        SuggestionResult.SuggestionInfo item = getItem(position);
        keyText.setText(item.key);
        addressText.setText(item.address);

        // 按类型选择图标
        String type = historyType;
        // The hashCode switch only narrows the choice: a matching hash still needs the equals
        // check, because different strings can share a hash. Each case returns, so at most one
        // icon is set per bind, and an unmatched type leaves the icon background as inflated.
        switch (type.hashCode()) {
            case 730001:
                if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconView.setBackgroundResource(you.yylxtour.xing.R.mipmap.ic_poi_type_fourth);
                }
                return;
            case 841770:
                if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconView.setBackgroundResource(you.yylxtour.xing.R.mipmap.ic_poi_type_third);
                }
                return;
            case 1051409:
                if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconView.setBackgroundResource(you.yylxtour.xing.R.mipmap.ic_poi_type_first);
                }
                return;
            case 1177477:
                if (type.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iconView.setBackgroundResource(you.yylxtour.xing.R.mipmap.ic_poi_type_second);
                }
                return;
            default:
                return;
        }
    }
}
