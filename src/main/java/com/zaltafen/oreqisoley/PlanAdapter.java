package com.zaltafen.oreqisoley;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.app.ui.widget2.ItemViewHolder;
import com.app.travel.bean.TravelPlan;

import java.util.List;

import text.Strings;

import you.yylxtour.xing.R;

public class PlanAdapter extends BaseRecyclerAdapter<TravelPlan, ItemViewHolder> {

    private int viewType;

    public PlanAdapter(Context context, List<TravelPlan> list) {
        this(context, list, 1);
    }

    @Override
    public void onBindHolder(ItemViewHolder holder, int position) {
        TextView titleView = (TextView) holder.findView(R.id.iiililiill88);
        TextView tipView = (TextView) holder.findView(R.id.liililil7l);
        View dividerView = holder.findView(R.id.iiiiili5i);
        if (dividerView != null && position == list.size() - 1) {
            dividerView.setVisibility(View.GONE);
        }
        TravelPlan planData = getItem(position);
        titleView.setText(planData.planName);
        String tip = String.format(Strings.decode(new byte[]{}, new byte[]{}), planData.date);
        tipView.setText(tip);
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = this.viewType == 1 ? LayoutInflater.from(context).inflate(R.layout.liiiiiil, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.illilllli0, parent, false);
        return new ItemViewHolder(view);
    }

    public PlanAdapter(Context context, List<TravelPlan> list, int viewType) {
        super(context, list);
        this.viewType = viewType;
    }
}
