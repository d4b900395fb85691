package com.app.ui.widget2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.model.StationInfo;

import java.util.List;

import app.ads2.DensityUtil;
import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class BusLineAdapter extends BaseRecyclerAdapter<StationInfo, ItemViewHolder> {

    public BusLineAdapter(Context context, List<StationInfo> list) {
        super(context, list);
    }

    @Override
    public void bindHolder(ItemViewHolder viewHolder, int position) {
        TextView tvBusNumber = viewHolder.findView(R.id.tv_line_name);
        TextView tvDestination = viewHolder.findView(R.id.tv_end_station);
        TextView tvStopNum = viewHolder.findView(R.id.tv_station);

        StationInfo item = getItem(position);

        // 最后一项右侧留出间距
        if (position == dataList.size() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            params.rightMargin = DensityUtil.dp2px(context, 8f);
        }

        if (!TextUtils.isEmpty(item.station)) {
            tvStopNum.setText(item.station);
        } else {
            tvStopNum.setText("");
        }

        if (!TextUtils.isEmpty(item.mBusLineSimpleInfo.endStation)) {
            tvDestination.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + item.mBusLineSimpleInfo.endStation);
        } else {
            tvDestination.setText("");
        }

        if (!TextUtils.isEmpty(item.mBusLineSimpleInfo.name)) {
            tvBusNumber.setText(item.mBusLineSimpleInfo.name);
        } else {
            tvBusNumber.setText("");
        }
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_bus_line, viewGroup, false);
        return new ItemViewHolder(inflate);
    }

}
