/*
 * Lists map search suggestions in a RecyclerView, showing each SuggestionInfo's key and address,
 * with the row layout chosen by a type fixed at construction. Callers fill the public suggestions
 * list through setData or updateData, which replace or append and then refresh the whole list.
 * Tapping a row passes its suggestion to the registered SuggestionClickListener through a
 * throttled click handler.
 */
package com.app.fix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

import app.usercenter.ClickUtils;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {
    /**
     * Public and mutable, but direct edits skip notifyDataSetChanged, so callers who change it
     * must refresh the adapter themselves.
     */
    public List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
    private SuggestionClickListener clickListener;

    /**
     * The no-argument constructor leaves this at 0, which selects the first row layout.
     */
    private int layoutType;

    public SuggestionAdapter() {
    }

    public SuggestionAdapter(int layoutType) {
        this.layoutType = layoutType;
    }

    public interface SuggestionClickListener {
        void onSuggestionSelected(SuggestionResult.SuggestionInfo suggestion);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView addressText;
        private ImageView iconView;
        private View separatorView;


        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.iiiillilil76);
            addressText = itemView.findViewById(R.id.liililil5l);
            iconView = itemView.findViewById(R.id.ilillllll0);
            separatorView = itemView.findViewById(R.id.iiiiili5i);
        }
    }

    public void setClickListener(SuggestionClickListener listener) {
        this.clickListener = listener;
    }

    private void dispatchSelect(SuggestionResult.SuggestionInfo suggestionInfo) {
        // With no listener registered, a tap is silently ignored.
        if (clickListener != null) {
            clickListener.onSuggestionSelected(suggestionInfo);
        }
    }


    @Override
    @NonNull
    @UiAnnotation
    public ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup parent, int viewType) {
        View view;
        // Types 0, 1 and 2 each map to their own layout; any other value, including 4, falls
        // through to the last layout.
        if (layoutType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.iiillliiil7, parent, false);
        } else if (layoutType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.iiillliiil9, parent, false);
        } else if (layoutType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.iiillliiill, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.liiiiii0, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation ViewHolder holder, int position) {
        if (!suggestions.isEmpty()) {
            final SuggestionResult.SuggestionInfo suggestion = suggestions.get(position);
            holder.titleText.setText(suggestion.key);
            holder.addressText.setText(suggestion.address);

            // Only type 4 hides the icon; INVISIBLE keeps its space, so the text stays aligned.
            if (layoutType == 4) {
                holder.iconView.setVisibility(View.INVISIBLE);
            }

            // The lambda captures the suggestion for this bind, so a recycled row gets a new
            // listener for its new item.
            ClickUtils.setThrottledClickListener(holder.itemView, () -> {
                dispatchSelect(suggestion);
            });
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public void setData(List<SuggestionResult.SuggestionInfo> data) {
        updateData(data, true);
    }

    /**
     * With replace true the list is cleared first, and with false the new items are appended. Null
     * data counts as empty, so setData(null) clears the list, while updateData(null, false)
     * changes nothing but still refreshes.
     */
    public void updateData(List<SuggestionResult.SuggestionInfo> data, boolean replace) {
        if (replace) {
            suggestions.clear();
        }
        List<SuggestionResult.SuggestionInfo> resultList = data != null ?
                data : new ArrayList<SuggestionResult.SuggestionInfo>();
        suggestions.addAll(resultList);
        notifyDataSetChanged();
    }

    public void clearData() {
        suggestions.clear();
        notifyDataSetChanged();
    }
}
