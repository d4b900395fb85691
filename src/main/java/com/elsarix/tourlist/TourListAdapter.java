/*
 * Shows scenic-spot records as rows in a recycler list. onCreateHolder inflates one row layout per
 * holder, and onBindHolder fills that row's image, name and description from the record at the
 * bound position.
 */
package com.elsarix.tourlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;
import com.app.travel.bean.ScenicData;

import java.util.List;

import app.core2.ImageLoader;

import you.yylxtour.xing.R;

public class TourListAdapter extends BaseRecyclerAdapter<ScenicData.DataBean, BaseViewHolder>{

    public TourListAdapter(Context context, List<ScenicData.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        final ScenicData.DataBean item = getItem(position);
        ImageView img=(ImageView) holder.findView(R.id.liilllll5);
        TextView tvName=(TextView) holder.findView(R.id.iiililiill88);
        TextView tvContent=(TextView) holder.findView(R.id.liililil5l);
        // The record's image reference goes to ImageLoader together with the transform argument
        // 10, while the name and description text are set straight from the record's fields.
        ImageLoader.loadImageWithTransform(img,item.img,10);
        tvName.setText(item.name);
        tvContent.setText(item.describe);

    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; the RecyclerView attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.liiiiii3,parent,false));
    }
}
