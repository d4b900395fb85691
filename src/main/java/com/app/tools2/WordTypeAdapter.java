/*
 * RecyclerView adapter that shows each string as a title row from items_words_type. It highlights
 * the row whose text equals the value from DataCache.loadRaw() with a decoded colour and a visible
 * check icon. Every other row gets black text and a hidden icon.
 */
package com.app.tools2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.events.DataCache;
import app.text.FogDecoder;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.common.view.holder.CommonViewHolder;
import you.yylxtour.xing.R;

import java.util.List;

/**
 *文件名：WordTypeAdapter
 *描述：数据适配器
 */

public class WordTypeAdapter
       extends BaseRecyclerAdapter<String,CommonViewHolder>
{

    public WordTypeAdapter(Context context, List<String> datas) {
        super(context,datas);
    }

    @Override public CommonViewHolder onCreateHolder(ViewGroup parent,
                                                          int viewType) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.items_words_type,parent,false));
    }

    @Override public void onBindHolder(CommonViewHolder holder,int position) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        ImageView iv_selected = (ImageView) holder.findView(R.id.iv_selected);
        String title = dataList.get(position);
        tv_title.setText(title);


        // The cache is read again on every bind, so a changed selection shows once the rows are
        // rebound.
        if(DataCache.loadRaw().equals(title)){
            tv_title.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            iv_selected.setVisibility(View.VISIBLE);
        }else{
            tv_title.setTextColor(Color.BLACK);
            iv_selected.setVisibility(View.GONE);
        }
    }
}
