package com.obviza.widget.petnotebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The bottom panel over a map page that holds a result list: collapsed it shows the list's first rows, expanded
 * the whole list; a tap on the panel's edge switches.
 */
public class SlidePanelLayout extends LinearLayout {

    private static final int COLLAPSED_DP = 160;

    private RecyclerView recyclerView;
    private boolean expanded;

    public SlidePanelLayout(Context context) {
        this(context, null);
    }

    public SlidePanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(v -> setExpanded(!expanded));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (recyclerView != null && recyclerView.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (COLLAPSED_DP * getResources().getDisplayMetrics().density);
            recyclerView.setLayoutParams(params);
        }
    }
}
