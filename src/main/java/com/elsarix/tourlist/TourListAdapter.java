package com.elsarix.tourlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.adapter.base.BaseListAdapter;
import com.framework.recycler.holder.BaseViewHolder;
import com.data.model.bean.TourResponse;

import java.util.List;

import image.ImageLoader;

import you.yylxtour.xing.R;

public class TourListAdapter extends BaseListAdapter<TourResponse.DataBean, BaseViewHolder>{

    public TourListAdapter(Context context, List<TourResponse.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        final TourResponse.DataBean item = getItem(position);
        ImageView img=(ImageView) holder.findView(R.id.liilllll5);
        TextView tvName=(TextView) holder.findView(R.id.iiililiill88);
        TextView tvContent=(TextView) holder.findView(R.id.liililil5l);
        ImageLoader.loadImageWithTransform(img,item.img,10);
        tvName.setText(item.name);
        tvContent.setText(item.describe);

    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.liiiiii3,parent,false));
    }
}
