/*
 * Binds map search suggestions to list rows. Each row gets an icon chosen by its position and the
 * suggestion's key as text, falling back to a decoded default text when the key is empty. Taps on
 * the row's iiliii02 view go to the adapter's clickListener together with the row position.
 */
package com.quararo.module.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;

import java.util.List;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, ItemViewHolder> {

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> data) {
        super(context, data);
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iiiiili0, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, final int position) {
        // The views are looked up again on every bind rather than cached in the holder.
        ImageView iv_status = (ImageView) holder.findView(R.id.iililiilil);
        TextView tv_status = (TextView) holder.findView(R.id.liililil02);
        ImageView iv_outer_placement = (ImageView) holder.findView(R.id.iiliii02);
        SuggestionResult.SuggestionInfo suggestionInfo = dataList.get(position);
        // Only the icon depends on position: rows 0, 1 and 2 each have their own, and row 5, for
        // example, falls to default and gets ill. The text logic is the same in every branch.
        switch (position) {
            case 0:
                iv_status.setBackgroundResource(R.mipmap.llllliil);
                // TextUtils.isEmpty treats a null key and an empty key alike, so both get the
                // fallback text.
                tv_status.setText(TextUtils.isEmpty(suggestionInfo.key) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : suggestionInfo.key);
                break;
            case 1:
                iv_status.setBackgroundResource(R.mipmap.ll);
                tv_status.setText(TextUtils.isEmpty(suggestionInfo.key) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : suggestionInfo.key);
                break;
            case 2:
                iv_status.setBackgroundResource(R.mipmap.iiiiilii);
                tv_status.setText(TextUtils.isEmpty(suggestionInfo.key) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : suggestionInfo.key);
                break;
            default:
                iv_status.setBackgroundResource(R.mipmap.ill);
                tv_status.setText(TextUtils.isEmpty(suggestionInfo.key) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : suggestionInfo.key);
                break;
        }
        // iiliii02 is the same view as iv_outer_placement, so the click is bound to that image
        // with this row's position.
        holder.bindClick(R.id.iiliii02, position, clickListener);
    }
}
