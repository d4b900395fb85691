/*
 * Fills each row of a RecyclerView with one HistoryItem's date, start, end, distance, speeds, a
 * count and duration. onCreateViewHolder inflates the row layout, and onBindViewHolder looks up
 * the row's views, turns the record's numbers into strings and sets them. The distance, speed and
 * count strings have their trailing characters shrunk and recoloured with spans, and the total
 * time is split into hours and minutes before formatting.
 */
package com.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.base.view.holder.BaseViewHolder;
import com.app.entity.HistoryItem;

import java.util.List;

import json.JsonUtils;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class TripRecordAdapter extends BaseRecyclerAdapter<HistoryItem, BaseViewHolder> {
    //构造方法
    public TripRecordAdapter(Context context, List<HistoryItem> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The views are looked up through the holder on every bind rather than cached, so each
        // call to findView runs once per bound row.
        TextView tv_date, tv_start, tv_end, tv_dis, tv_time, tv_avers, tv_maxSpeed, tv_speed_num;
        tv_date = (TextView) holder.findView(R.id.liililil7l);
        tv_start = (TextView) holder.findView(R.id.iiililiill64);
        tv_end = (TextView) holder.findView(R.id.liililili6);
        tv_dis = (TextView) holder.findView(R.id.liililil98);
        tv_time = (TextView) holder.findView(R.id.iiililiill85);
        tv_avers = (TextView) holder.findView(R.id.liililil20);
        tv_maxSpeed = (TextView) holder.findView(R.id.iiiillilil16);
        tv_speed_num = (TextView) holder.findView(R.id.iiiillilili7);

        // getItem(position) reads from the list passed to the constructor, so position must be
        // within that list's bounds.
        HistoryItem record = getItem(position);

        //设置每个item显示的内容
        tv_date.setText(record.getDate());
        tv_start.setText(record.getStart());
        tv_end.setText(record.getEnd());
        String dis = record.getTotalDistance() + FogDecoder.decode(new byte[]{}, new byte[]{});
        String avers = record.getAverageSpeed() + FogDecoder.decode(new byte[]{}, new byte[]{});
        String max_speed = record.getMaxSpeed() + FogDecoder.decode(new byte[]{}, new byte[]{});
        // Concatenating with an empty string turns the numeric count into text so it can carry
        // spans like the others.
        String speed_num = record.getSpeedNum()+"";

        // The styled range is the last two characters, so dis must be at least two characters
        // long; for a seven-character string the span runs from index 5 to 7.
        SpannableString sp = new SpannableString(dis);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}))), dis.length() - 2, dis.length(), 0);
        // The true flag makes 10 a size in density-independent pixels rather than raw pixels, so
        // the shrunken tail looks the same size across screen densities.
        sp.setSpan(new AbsoluteSizeSpan(10, true), dis.length() - 2, dis.length(), 0);
        tv_dis.setText(sp);
        SpannableString sp1 = new SpannableString(avers);
        // Both speed strings style their last four characters, so each needs at least four
        // characters.
        sp1.setSpan(new ForegroundColorSpan(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}))), avers.length() - 4, avers.length(), 0);
        sp1.setSpan(new AbsoluteSizeSpan(10, true), avers.length() - 4, avers.length(), 0);
        tv_avers.setText(sp1);
        SpannableString sp2 = new SpannableString(max_speed);
        sp2.setSpan(new ForegroundColorSpan(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}))), max_speed.length() - 4, max_speed.length(), 0);
        sp2.setSpan(new AbsoluteSizeSpan(10, true), max_speed.length() - 4, max_speed.length(), 0);
        tv_maxSpeed.setText(sp2);
        SpannableString sp3 = new SpannableString(speed_num);
        // Only the final character of the count is styled; for a count of 12 that is the "2".
        sp3.setSpan(new ForegroundColorSpan(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}))), speed_num.length() - 1, speed_num.length(), 0);
        sp3.setSpan(new AbsoluteSizeSpan(10, true), speed_num.length() - 1, speed_num.length(), 0);
        tv_speed_num.setText(sp3);

        // Dividing by 1000 turns the stored time into seconds and dividing by 60 turns it into
        // minutes; a negative total is treated as zero. For 5,400,000 this gives 5400 seconds, 90
        // minutes, then h=1 and m=30.
        long a = record.getTotalTime() / 1000;
        if (a < 0) a = 0;
        a /= 60;
        long h = a / 60;
        long m = a % 60;
        // One of six format patterns is chosen depending on whether there are any hours and
        // whether hours or minutes are below ten. When h is zero only m is passed.
        String time = h == 0 ?
                (m < 10 ? JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), m)
                        : JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), m))
                : (m < 10 ? (h < 10 ? JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), h, m) : JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), h, m)) : (h < 10 ? JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), h, m) : JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), h, m)));

        tv_time.setText(time);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The third argument is false because the RecyclerView attaches the row itself; attaching
        // here as well would add the view twice.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.iiiiili6, parent, false);
        return new BaseViewHolder(itemView);
    }
}
