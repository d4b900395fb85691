/*
 * Binds DiaryEntry items into RecyclerView rows that show each entry's date, time, text and mood
 * image. Each bind formats the entry's date and also today's date with the same pattern. When the
 * two strings match, the row shows a fixed label from FogDecoder instead of the date. A click on
 * the row's settings icon goes to the adapter's clickListener along with the row position.
 */
package com.quararo.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.travel.bean.DiaryEntry;
import you.yylxtour.xing.R;

import java.util.Date;
import java.util.List;

import ads.nativead.DateUtils2;

import app.core2.ImageLoader;

import app.text.FogDecoder;

public class HappinessDiaryAdapter extends BaseRecyclerAdapter<DiaryEntry, ItemViewHolder> {

    public HappinessDiaryAdapter(Context context, List<DiaryEntry> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);
        ImageView ivMood = (ImageView) holder.findView(R.id.iv_mood);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);

        DiaryEntry entry = this.dataList.get(position);
        String date = "";
        String todayDate = "";
        String time = "";

        // entry.date is read as epoch milliseconds. Today's date uses the same pattern so the two
        // results can be compared as plain text.
        date = DateUtils2.formatDate(
                new Date(entry.date),
                FogDecoder.decode(new byte[]{}, new byte[]{}));

        todayDate = DateUtils2.formatDate(
                new Date(System.currentTimeMillis()),
                FogDecoder.decode(new byte[]{}, new byte[]{}));

        time = DateUtils2.formatDate(
                new Date(entry.date),
                FogDecoder.decode(new byte[]{}, new byte[]{}));

        // The match depends only on the pattern's fields. If the pattern holds day-level fields
        // alone, every entry from the current day gets the label.
        String displayDate = date.equals(todayDate) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : date;
        tvDate.setText(displayDate);
        tvTime.setText(time);
        tvContent.setText(entry.content);

        // entry.mood is handed to ImageLoader.loadImageResource as the image source for the mood
        // icon.
        ImageLoader.loadImageResource(ivMood, entry.mood);
        holder.bindClick(R.id.iv_setting, position, clickListener);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.items_happiness_diary, parent, false);
        return new ItemViewHolder(view);
    }
}
