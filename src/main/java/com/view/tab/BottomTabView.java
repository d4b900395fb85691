/*
 * A horizontal bar of equal-width tabs built from CardPage entries. setData inflates one item per
 * page and records each index in its TabItemConfig. selectTab moves the selection, swaps icons
 * between the normal and selected images and tells the listener. Child view i and pages entry i
 * describe the same tab, since setData clears both and fills them together. No tab is selected
 * after setData until a tap or setCurPosition.
 */
package com.view.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.page.card.CardPage;
import com.client.model.TabItemConfig;

import java.util.ArrayList;
import java.util.List;

import app.core2.ImageLoader;
import you.yylxtour.xing.R;

/**
 * Bottom tab bar: one item per page, tells the listener which tab is selected.
 */
public class BottomTabView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, boolean fromUser);
    }

    private final List<CardPage> pages = new ArrayList<>();
    /**
     * A value of -1 means no tab is selected.
     */
    private int curPageIndex = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<CardPage> data) {
        pages.clear();
        removeAllViews();
        // Reset so that a later selectTab of the old index is not skipped as already current.
        curPageIndex = -1;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.size(); i++) {
            CardPage page = data.get(i);
            TabItemConfig config = page.getConfig();
            config.setTmpPos(i);
            View item = inflater.inflate(R.layout.qfq_tab_item, this, false);
            ((TextView) item.findViewById(R.id.tab_title)).setText(config.getTitle());
            final int position = i;
            item.setOnClickListener(v -> selectTab(position, true));
            // A width of 0 with a weight of 1 gives every tab an equal share of the bar.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            pages.add(page);
            // Every new item starts unselected and shows its normal image.
            updateItem(i, false);
        }
    }

    private void updateItem(int position, boolean selected) {
        View item = getChildAt(position);
        item.setSelected(selected);
        TabItemConfig config = pages.get(position).getConfig();
        String img = selected ? config.getSelectedImg() : config.getNormalImg();
        // With no image for this state, the icon keeps whatever it showed before. A tab without a
        // selected image therefore keeps its normal icon when picked.
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.loadImageSimple((ImageView) item.findViewById(R.id.tab_icon), img);
        }
    }

    private void selectTab(int position, boolean fromUser) {
        // Selecting the current tab again does nothing and does not call the listener.
        if (position == curPageIndex) {
            return;
        }
        if (curPageIndex >= 0) {
            updateItem(curPageIndex, false);
        }
        curPageIndex = position;
        updateItem(position, true);
        // The listener is told after both items are redrawn. fromUser is true for taps and false
        // for setCurPosition.
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(position, fromUser);
        }
    }

    public CardPage getTabPage(int index) {
        // List.get throws IndexOutOfBoundsException for any index outside 0 to getTabSize() - 1.
        return pages.get(index);
    }

    public CardPage findTabPage(String name) {
        for (CardPage page : pages) {
            TabItemConfig config = page.getConfig();
            // The first page whose name matches, or whose backup names contain the name, is
            // returned. The result is null if no page matches.
            if (TextUtils.equals(name, config.getName())
                    || (config.getBackupNameList() != null && config.getBackupNameList().contains(name))) {
                return page;
            }
        }
        return null;
    }

    public int getTabSize() {
        return pages.size();
    }

    public void setCurPosition(int position) {
        selectTab(position, false);
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }
}
