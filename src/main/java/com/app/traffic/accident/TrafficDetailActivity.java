/*
 * Shows one traffic news item at a time from a JSON list bundled in assets, starting at the index
 * passed in the intent. Previous and next step through the list and show a toast at either end;
 * back closes the screen. All three are wired through ClickUtils throttled click listeners.
 */
package com.app.traffic.accident;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.app.base.bean.NewsItem;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.util6.AssetUtils;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.core2.ImageLoader;

public class TrafficDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView contentView;
    private ImageView detailImage;
    /**
     * Position of the item on screen; changed only by nextItem and previousItem, which keep it
     * within 0..size-1.
     */
    private int index;
    private List<NewsItem> items;

    private void showItem(NewsItem item) {
        titleView.setText(item.title);
        contentView.setText(item.content);
        ImageLoader.loadImageWithTransform(detailImage, item.img, 10);
    }

    private void nextItem() {
        // At the last item a toast is shown and the index stays put; otherwise the index is
        // advanced before the lookup. With 3 items, index 1 moves to 2, and index 2 shows the
        // toast.
        if (index == items.size() - 1) {
            ToastUtils.showToast(TrafficDetailActivity.this,
                    FogDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        showItem(items.get(++index));
    }

    private void close() {
        finish();
    }

    private void previousItem() {
        // Mirror of nextItem: index 0 shows a toast, and any other index is decremented first.
        if (index == 0) {
            ToastUtils.showToast(TrafficDetailActivity.this,
                    FogDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        showItem(items.get(--index));
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        detailImage = findViewById(R.id.imageIv);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // The whole list is parsed from the asset each time initData runs; showItem writes to the
        // views, so initViews must have bound them first.
        items = JsonUtils.fromJson(AssetUtils.readAssetText(FogDecoder.decode(new byte[0], new byte[0])),
                new TypeToken<List<NewsItem>>() {
                }.getType());
        // Defaults to 0; an index outside the list makes items.get throw.
        index = getIntent().getIntExtra(FogDecoder.decode(new byte[0],
                new byte[0]), 0);
        showItem(items.get(index));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_accident_detail;
    }

    @Override
    public void initListeners() {
        // Back, previous and next are each wired to the matching method.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back),
                this::close);

        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_last),
                this::previousItem);

        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_next),
                this::nextItem);
    }
}
