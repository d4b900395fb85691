/*
 * Shows one of two lists in a single RecyclerView, chosen by a boolean intent extra: saved detail
 * entries loaded from DataCache, or a fixed list of six words. initViews finds the views and sets
 * the layout manager. initData picks the mode, sets the title and attaches the matching adapter.
 * initListeners wires the back button and, in word mode only, item taps. Tapping a word stores it
 * through DataCache, returns RESULT_OK and closes the screen; the saved-details mode has no tap
 * handling here and shows an empty panel when nothing is stored.
 */
package com.renrino.route;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.group.ChannelGroup;
import com.zaltafen.nedubugaho.uvopec.WordsCollectAdapter;
import com.elsarix.poperoki.niwutat.R;
import com.obviza.map.ui.BaseActivity;
import com.app.tools2.WordTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import app.ads.events.DataCache;

import app.usercenter.ClickUtils;

public class HappinessWordsActivity extends BaseActivity {
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private WordTypeAdapter wordAdapter;
    private WordsCollectAdapter detailAdapter;

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.ll_empty);
        // The list is vertical and not reversed; no adapter is attached yet, that happens in
        // initData once the mode is known.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData() {
        // The mode flag defaults to false when the extra is absent, so the plain word list is the
        // default mode.
        boolean isCollect = getIntent().getBooleanExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (isCollect) {
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            List<ChannelGroup.DetailBean> collects = DataCache.loadDetails();
            // A null result and an empty list are treated alike: the empty panel replaces the
            // list.
            if (collects == null || collects.isEmpty()) {
                showEmptyState(true);
            } else {
                showEmptyState(false);
                detailAdapter = new WordsCollectAdapter(this, collects);
                recyclerView.setAdapter(detailAdapter);
            }
        } else {
            titleView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // Word mode never calls showEmptyState, so the list and the empty panel keep whatever
            // visibility the layout gives them.
            wordAdapter = new WordTypeAdapter(this, getDefaultWords());
            recyclerView.setAdapter(wordAdapter);
        }
    }

    @Override
    public void setStatusBarMode() {
        super.setStatusBarMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_happiness_words;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);
        // The tap listener is only attached when wordAdapter already exists at this point; in
        // saved-details mode it stays null and the items get no handler here.
        if (wordAdapter != null) {
            wordAdapter.setOnItemClickListener((itemView, position) -> onWordClicked(itemView, position));
        }
    }

    /**
     * Builds a new mutable list on each call with six entries in a fixed order; a tapped item's
     * position is an index into this order.
     */
    public List<String> getDefaultWords() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(FogDecoder.decode(new byte[]{}, new byte[]{}));
        return arrayList;
    }

    private void onWordClicked(View itemView, int position) {

        // The position indexes the adapter's items list directly, so it must lie within the
        // six-entry list passed in initData.
        String selectedWord = wordAdapter.items.get(position);


        DataCache.saveString(selectedWord);


        // Only a result code is returned, with no data intent; the chosen word travels through
        // DataCache instead.
        setResult(RESULT_OK);


        finish();
    }

    /**
     * Keeps the empty panel and the list mutually exclusive: exactly one of them is visible after
     * each call.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            // 显示空状态
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // 显示内容
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
