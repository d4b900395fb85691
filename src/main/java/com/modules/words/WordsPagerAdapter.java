/*
 * Pager adapter that shows one saying per page under one shared title. setTitle and setDetails
 * redraw every page through notifyDataSetChanged; taps on a page's title area and its favourites
 * icon both go to the single OnItemClickListener with the page's current position.
 */
package com.modules.words;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.group.ChannelGroup;
import com.common.view.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import you.yylxtour.xing.R;

/**
 * One page a saying, under the title of its group; the title and the favourites icon report their taps.
 */
public class WordsPagerAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private final Context context;
    /**
     * Filled by copying, so later additions to or removals from the caller's list don't change the
     * pages; a null list in the constructor leaves it empty.
     */
    private final List<ChannelGroup.DetailBean> details = new ArrayList<>();
    private String title;
    private OnItemClickListener itemClickListener;

    public WordsPagerAdapter(Context context, List<ChannelGroup.DetailBean> details) {
        this.context = context;
        if (details != null) {
            this.details.addAll(details);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public void setDetails(List<ChannelGroup.DetailBean> list, boolean refresh) {
        // With refresh the new items replace the old ones, otherwise they are appended, e.g. 10
        // pages plus a list of 5 gives 15; unlike the constructor, a null list here throws.
        if (refresh) {
            details.clear();
        }
        details.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.items_words_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        ((TextView) holder.findView(R.id.tv_title)).setText(title);
        ((TextView) holder.findView(R.id.tv_content)).setText(details.get(position).words);
        for (int id : new int[]{R.id.ll_title, R.id.iv_favor_icon}) {
            holder.findView(id).setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it stays right after items move; it is
                    // RecyclerView.NO_POSITION when the holder is no longer bound.
                    itemClickListener.onItemClick(v, holder, holder.getBindingAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CommonViewHolder holder, int position);
    }
}
