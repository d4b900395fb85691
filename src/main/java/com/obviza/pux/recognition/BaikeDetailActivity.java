/*
 * Shows an entry passed in through the intent and can look up its place on a map. initData reads
 * the entry and fills the title, summary and cover. It derives a city name by removing a decoded
 * substring from the entry's desc and creates a SuggestionSearch whose results go to
 * onSuggestionResult. Tapping the location view runs requestSuggestion inside MapAuthManager's
 * permission wrapper, and the first suggestion returned is handed to the loader's showSuggestion.
 * onDestroy releases the search object.
 */
package com.obviza.pux.recognition;

import android.widget.ImageView;
import android.widget.TextView;

import app.core2.ImageLoader;
import app.media.MapAuthManager;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.app.data.bean2.ItemListResponse;
import com.obviza.map.ui.BaseActivity;

import java.util.List;

import you.yylxtour.xing.R;

/**
 *文件名：BaikeDetailActivity
 *描述：词条详情
 */
public class BaikeDetailActivity
       extends BaseActivity {

    private TextView titleView;
    private TextView summaryView;
    private ImageView coverView;
    private ItemListResponse.ListBean item;
    private String cityName;
    //region 根据城市查找地址
    private SuggestionSearch suggestionSearch;
    /**
     * Holds the full list from the latest result, though only its first entry is used.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;
    private void requestLocationPermission(){
        MapAuthManager.getInstance().runWithPermission(this, () -> {
            requestSuggestion();
        });
    }
    //城市内搜索
    private void onSuggestionResult(SuggestionResult result) {
        suggestions = result.getAllSuggestions();
        // A null or empty suggestion list does nothing, with no message shown.
        if (suggestions != null && !suggestions.isEmpty()) {
            SuggestionResult.SuggestionInfo info = suggestions.get(0);
            MapAuthManager.getInstance().getLoader().showSuggestion(this,0,info);
        }
    }
    private void requestSuggestion() {
        // Searches for the entry title within cityName. It needs item, cityName and
        // suggestionSearch, which are all set in initData.
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(cityName).keyword(item.lemmaTitle));
    }
    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the search created in initData, which must therefore have run before the
        // activity is destroyed.
        suggestionSearch.destroy();
    }
    //endregion 根据城市查找地址
    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        summaryView = findViewById(R.id.tv_summary);
        coverView = findViewById(R.id.iv_cover);
    }

    @Override
    public void initData() {

        // getSerializableExtra returns null when the extra is absent, and then the title line
        // below throws.
        item = (ItemListResponse.ListBean) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titleView.setText(item.lemmaTitle);
        summaryView.setText(item.summary);
        // String.replace removes every occurrence of the decoded text from desc, and the remainder
        // becomes the city filter for the search.
        cityName = item.desc.replace(
                FogDecoder.decode(new byte[]{}, new byte[]{}), "");
        ImageLoader.loadImageSimple(coverView,item.coverPic);
        suggestionSearch = SuggestionSearch.newInstance();
        // Each result is routed to onSuggestionResult, which keeps only the first suggestion.
        suggestionSearch.setOnGetSuggestionResultListener(
                result -> onSuggestionResult(result));
    }
    @Override
    public void initListeners() {
        // The location tap asks for permission first and only searches inside the granted
        // callback.
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_location),this::requestLocationPermission);
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back),this::finish);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_baike_detail;
    }
}
