/*
 * Recycler adapter that inflates items_travel_record rows and binds each TravelRecord to a day
 * count, title and date range.
 */
package com.app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.data.travel.TravelRecord;
import you.yylxtour.xing.R;

import java.util.List;

public class TravelRecordAdapter extends BaseRecyclerAdapter<TravelRecord, ItemViewHolder> {

    public TravelRecordAdapter(Context context, List<TravelRecord> list) {
        super(context, list);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        TravelRecord member = items.get(position);
        TextView tvDay = (TextView) holder.findView(R.id.tv_day);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);
        // The day count is the number of detail entries, so a record with 3 entries shows "3".
        tvDay.setText(member.mDetailBeanList.size() + "");
        tvTitle.setText(member.title);
        // The date text joins the first and last entries' dates with nothing between them, so
        // dates A and B show as "AB"; an empty detail list makes get(0) throw
        // IndexOutOfBoundsException.
        TravelRecord.DetailBean start = member.mDetailBeanList.get(0);
        TravelRecord.DetailBean end = member.mDetailBeanList.get(member.mDetailBeanList.size() - 1);
        tvDate.setText(start.date + "" + end.date);
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View repayView = LayoutInflater.from(context).inflate(R.layout.items_travel_record, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(repayView);
        return viewHolder;
    }
}
