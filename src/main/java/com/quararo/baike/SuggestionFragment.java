/*
 * Shows a paged two-column grid of items fetched over HTTP and reacts to taps on it. A tap on an
 * item opens BaikeDetailActivity with that item. A tap on the child view ll_lemma_item runs a
 * suggestion search for the item's title in a city taken from its desc, and only the first
 * returned suggestion is shown. The page counter is shared by the first load and every load-more,
 * and the search instance lives from initData until onDestroy.
 */
package com.quararo.baike;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.app.ui.widget2.ItemViewHolder;
import com.base.common.ui.BaseTaskFragment;
import com.app.data.bean2.ItemListResponse;
import com.zaltafen.lemu.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.travel.lemma.LemmaAdapter;
import com.obviza.pux.recognition.BaikeDetailActivity;

import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import device.DeviceUtils;

import app.launcher.SessionHelper;

import you.yylxtour.xing.R;

/**
 * 百科列表碎片：分页加载条目，点击子项时按所在城市检索建议并打开首条结果
 */
public class SuggestionFragment extends BaseTaskFragment {

    private LemmaAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request; loadMore raises it before calling loadPage, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    private SuggestionSearch suggestionSearch;
    /**
     * Replaced on every suggestion callback; it is null or empty when the search found nothing.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;

    /**
     * Looks up the item at the tapped adapter position and hands it to the detail screen as an
     * intent extra; this putExtra call compiles only because ListBean is Serializable or
     * Parcelable.
     */
    private void openItem(View v, int position) {
        ItemListResponse.ListBean item = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), BaikeDetailActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }

    @Override
    public void initData() {
        loadPage();
        suggestionSearch = SuggestionSearch.newInstance();
        // Results from requestSuggestion arrive asynchronously in handleSuggestions, not as a
        // return value.
        suggestionSearch.setOnGetSuggestionResultListener(this::handleSuggestions);
    }

    private void loadPage() {
        // Builds the request from the session token path and a decoded segment, and attaches the
        // current page as a parameter.
        HttpRequest.get(
                SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{})
        ).addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), page)
                .execute(new HttpRequest.JsonCallback<ItemListResponse>(ItemListResponse.class) {
            @Override
            public void onSuccess(ItemListResponse response) {
                super.onSuccess(response);
                // The callback reads the fields through static accessors at the moment of
                // delivery, so the adapter and refresh layout created in initViews must exist by
                // then.
                getResultAdapter(SuggestionFragment.this).setData(response.list, false);
                getRefreshLayout(SuggestionFragment.this).ᒹ();
            }
        });
    }

    public static LemmaAdapter getResultAdapter(SuggestionFragment fragment) {
        return fragment.adapter;
    }

    public static SmartRefreshLayout getRefreshLayout(SuggestionFragment fragment) {
        return fragment.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liililil8;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.lilllili24);
        refreshLayout = (SmartRefreshLayout) findView(R.id.lilllili29);
        refreshLayout.㾕(false);
        adapter = new LemmaAdapter(getActivity(), null);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(this::openItem);
        adapter.setOnItemChildClickListener(this::onChildClick);
        refreshLayout.ᇓ(this::loadMore);
    }

    private void onChildClick(View v, ItemViewHolder holder, int position) {
        // Child clicks on any other view id are ignored.
        if (v.getId() == R.id.ll_lemma_item) {
            ItemListResponse.ListBean item = adapter.getItem(position);
            // String.replace removes every occurrence of the decoded substring, not only the
            // first, and the remainder becomes the city for the search.
            String name = item.desc.replace(FogDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The search is passed as a callback to runWithPermission instead of being called
            // directly.
            MapAuthManager.getInstance().runWithPermission(getActivity(), () -> searchSuggestion(name, item));
        }
    }

    /**
     * The layout argument is not used; only the page counter changes.
     */
    private void loadMore(DeviceUtils layout) {
        page++;
        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the search instance created in initData.
        suggestionSearch.destroy();
    }

    /**
     * The city comes from the item's trimmed desc and the keyword from its lemmaTitle.
     */
    private void searchSuggestion(String city, ItemListResponse.ListBean response) {
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .city(city)
                .keyword(response.lemmaTitle));
    }

    /**
     * For example, if three suggestions come back, only index 0 is shown; a null or empty list
     * shows nothing.
     */
    private void handleSuggestions(SuggestionResult r) {
        suggestions = r.getAllSuggestions();
        if (suggestions != null && !suggestions.isEmpty()) {
            SuggestionResult.SuggestionInfo info = suggestions.get(0);
            MapAuthManager.getInstance().getLoader().showSuggestion(getActivity(), 0, info);
        }
    }
}
