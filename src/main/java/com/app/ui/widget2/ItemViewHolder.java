/*
 * Row holder that caches child views by id and attaches throttled click handlers, which report the
 * view, this holder and a fixed position to an adapter listener.
 */
package com.app.ui.widget2;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.adapter.BaseRecyclerAdapter;

import app.usercenter.ClickUtils;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    // 按 id 缓存 findViewById 得到的 View
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    private void dispatchClick(BaseRecyclerAdapter.OnItemClickListener listener, View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, ItemViewHolder.this, position);
        }
    }

    /**
     * position is captured when bindClick is called. If the id is not in the row, no handler is
     * set; if the listener is null, clicks do nothing.
     */
    public void bindClick(@IdRes int id, int position, BaseRecyclerAdapter.OnItemClickListener listener) {
        View view = findView(id);
        if (view != null) {
            ClickUtils.setThrottledClickListener(view, () -> dispatchClick(listener, view, position));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        // A missing id stores null, which SparseArray.get treats as absent, so the next call
        // searches the row again.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

}
