/*
 * Shows a fixed list of three inquiry entries. Each row's title comes from TITLES, and a tap
 * starts the activity named at the same index in SCREENS, by class name, from the row's context.
 */
package com.vallelix.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import you.yylxtour.xing.R;

/**
 * List of the traffic inquiry tools; a tap opens the tool's screen.
 */
public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.ViewHolder> {

    /**
     * TITLES and SCREENS are parallel arrays: entry i of one belongs to entry i of the other. The
     * row count comes from TITLES alone, so both arrays must grow together.
     */
    private static final int[] TITLES = {
            R.string.home_inquiry_oil_price,
            R.string.home_inquiry_violation,
            R.string.home_inquiry_error_code
    };

    private static final String[] SCREENS = {
            "com.vallelix.oil.OilPriceActivity",
            "com.app.ui3.ViolationInquiryActivity",
            "com.obviza.scenic.ErrorCodeActivity"
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(TITLES[position]);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Reads the position at tap time and sets the target class by name, so the target
            // needs no import here. A class that is not declared as an activity makes
            // startActivity throw ActivityNotFoundException.
            intent.setClassName(v.getContext(), SCREENS[holder.getAdapterPosition()]);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.inquiry_title);
        }
    }
}
