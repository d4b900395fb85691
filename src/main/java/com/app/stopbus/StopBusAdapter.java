package com.app.stopbus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.common.adapter.BaseRecyclerAdapter;
import com.app.entity2.TransitLine;
import com.app.ui.widget2.ItemViewHolder;

import java.util.List;

import you.yylxtour.xing.R;

/**
 * The bus lines that stop at one station: each row shows the line, where it goes and the station; a tap on a row
 * hands its line to the line-click listener.
 */
public class StopBusAdapter extends BaseRecyclerAdapter<TransitLine, ItemViewHolder> {

    public interface OnLineClickListener {
        void onLineClick(TransitLine line);
    }

    private String stationName;
    private OnLineClickListener lineClickListener;

    public StopBusAdapter(Context context, List<TransitLine> lines) {
        super(context, lines);
        // rows are the list given, as the caller changes it
        if (lines != null) {
            dataList = lines;
        }
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
        notifyDataSetChanged();
    }

    public void setOnLineClickListener(OnLineClickListener listener) {
        this.lineClickListener = listener;
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bus_line, parent, false));
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {
        TransitLine line = getItem(position);
        ((TextView) holder.findView(R.id.tv_line_name)).setText(line.name);
        ((TextView) holder.findView(R.id.tv_end_station)).setText(line.endStation);
        ((TextView) holder.findView(R.id.tv_station)).setText(stationName);
        if (lineClickListener != null) {
            holder.itemView.setOnClickListener(v -> lineClickListener.onLineClick(line));
        }
    }
}
