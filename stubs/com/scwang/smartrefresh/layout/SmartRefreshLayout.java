// Stand-in for SmartRefreshLayout (pull to refresh / load more), under the member names the app's code calls:
// 㾕 turns pull-to-refresh on or off, ᇓ sets the load-more listener, ጊ the refresh-and-load-more listener,
// 䁚 refreshes once the layout shows, ڿ ends a refresh, ᒹ ends a load. When the list inside is scrolled to its end, the
// listener is asked for more once, until the load ends.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import callback.AdCallbackInterface;

import device.DeviceUtils;

public class SmartRefreshLayout extends FrameLayout implements DeviceUtils {
    private boolean enableRefresh = true;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    private AdCallbackInterface refreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout 㾕(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout ᇓ(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout ጊ(AdCallbackInterface listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public boolean 䁚() {
        if (!enableRefresh) {
            return false;
        }
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public SmartRefreshLayout ڿ() {
        return this;
    }

    public SmartRefreshLayout ᒹ() {
        loading = false;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (!loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
