/*
 * Collects a search type and a keyword, then opens ScenerySearchResultActivity with both. Three
 * tab handlers each set searchType to a decoded value and restyle all three tabs so only one looks
 * selected, while twelve hot-tag views copy their own text into the input. submitSearch reads the
 * shared searchType and the input text, stops with a toast if either is empty, and stops with
 * tipDialog for one particular type. searchType starts as null and initData leaves it so, so a
 * search made before any tab tap ends at the first toast.
 */
package com.travel.search;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.scenery.ScenerySearchResultActivity;
import com.obviza.map.ui.BaseActivity;
import you.yylxtour.xing.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ads12.SearchErrorDialog;
import app.text.FogDecoder;
import app.ui3.ToastUtils;
import app.usercenter.ClickUtils;

/**
 * 功能：景点 / 省 / 市 搜索入口页。
 * <p>
 * 用户可切换搜索类型，点击热门标签可将其文字填入搜索框。
 */
public class ScenerySearchActivity extends BaseActivity {
    private EditText searchInput;
    private TextView sceneryTab;
    private TextView provinceTab;
    private TextView cityTab;
    /**
     * The hot-tag views never get their text set here; a click copies whatever text they currently
     * show into searchInput.
     */
    private TextView hotScenery1;
    private TextView hotScenery2;
    private TextView hotScenery3;
    private TextView hotScenery4;
    private TextView hotProvince1;
    private TextView hotProvince2;
    private TextView hotProvince3;
    private TextView hotProvince4;
    private TextView hotCity1;
    private TextView hotCity2;
    private TextView hotCity3;
    private TextView hotCity4;

    // 当前选中的搜索类型
    private String searchType;

    // 关键字不在允许列表中时弹出的提示框
    private SearchErrorDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenery_search;
    }

    // 特定类型下允许直接搜索的关键字（当前为空）
    private static final Set<String> blockedKeywords = Collections.unmodifiableSet(new HashSet<>(Arrays.asList()));

    // 关闭当前页面
    private void closePage() {
        finish();
    }

    // 切换到“景点”标签
    private void selectSceneryTab() {
        // Each select method writes searchType first and then sets all three tab styles, clearing
        // the other two. Adding a tab means adding its setter call to every select method.
        searchType = FogDecoder.decode(new byte[]{}, new byte[]{});
        setSceneryTabSelected(true);
        setProvinceTabSelected(false);
        setCityTabSelected(false);
    }

    private void selectProvinceTab() {
        // Same pattern, with only provinceTab styled as selected.
        searchType = FogDecoder.decode(new byte[]{}, new byte[]{});
        setSceneryTabSelected(false);
        setProvinceTabSelected(true);
        setCityTabSelected(false);
    }

    private void selectCityTab() {
        // Same pattern, with only cityTab styled as selected.
        searchType = FogDecoder.decode(new byte[]{}, new byte[]{});
        setSceneryTabSelected(false);
        setProvinceTabSelected(false);
        setCityTabSelected(true);
    }

    // 校验类型与关键字后跳转到搜索结果页
    private void submitSearch() {

        // The keyword is taken exactly as typed with no trimming, so an entry of only spaces
        // passes the empty check.
        String keyword = searchInput.getText().toString();

        // The checks run in order (type, then keyword, then the dialog rule), and the first one
        // that fails ends the search.
        if (TextUtils.isEmpty(searchType)) {
            ToastUtils.showToast(this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // blockedKeywords is empty, so contains is false for every keyword. When searchType
        // matches this decoded value, ignoring case, any non-empty keyword opens the dialog and no
        // search starts.
        if (searchType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{})) && !blockedKeywords.contains(keyword)) {

            tipDialog.show();
            return;
        }

        // The type goes under one decoded key and the keyword under another.
        Intent intent = new Intent(this, ScenerySearchResultActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), searchType);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), keyword);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        searchInput = findViewById(R.id.et_search);
        sceneryTab = findViewById(R.id.tv_scenery);
        provinceTab = findViewById(R.id.tv_province);
        cityTab = findViewById(R.id.tv_city);

        hotScenery1 = findViewById(R.id.tv_hot_scenery_1);
        hotScenery2 = findViewById(R.id.tv_hot_scenery_2);
        hotScenery3 = findViewById(R.id.tv_hot_scenery_3);
        hotScenery4 = findViewById(R.id.tv_hot_scenery_4);

        hotProvince1 = findViewById(R.id.tv_hot_province_1);
        hotProvince2 = findViewById(R.id.tv_hot_province_2);
        hotProvince3 = findViewById(R.id.tv_hot_province_3);
        hotProvince4 = findViewById(R.id.tv_hot_province_4);

        hotCity1 = findViewById(R.id.tv_hot_city_1);
        hotCity2 = findViewById(R.id.tv_hot_city_2);
        hotCity3 = findViewById(R.id.tv_hot_city_3);
        hotCity4 = findViewById(R.id.tv_hot_city_4);

        // The dialog is built once here and shown again on each matching search, so submitSearch
        // needs initViews to have run.
        tipDialog = new SearchErrorDialog(this, 0);
    }

    @Override
    public void initListeners() {
        // The back view and the search action both go through ClickUtils, as the three tabs below
        // do.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::closePage);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), this::submitSearch);

        ClickUtils.setThrottledClickListener(sceneryTab, this::selectSceneryTab);
        ClickUtils.setThrottledClickListener(provinceTab, this::selectProvinceTab);
        ClickUtils.setThrottledClickListener(cityTab, this::selectCityTab);

        // The hot tags use plain setOnClickListener rather than ClickUtils.
        hotScenery1.setOnClickListener(this::onHotScenery1Click);
        hotScenery2.setOnClickListener(this::onHotScenery2Click);
        hotScenery3.setOnClickListener(this::onHotScenery3Click);
        hotScenery4.setOnClickListener(this::onHotScenery4Click);

        hotProvince1.setOnClickListener(this::onHotProvince1Click);
        hotProvince2.setOnClickListener(this::onHotProvince2Click);
        hotProvince3.setOnClickListener(this::onHotProvince3Click);
        hotProvince4.setOnClickListener(this::onHotProvince4Click);

        hotCity1.setOnClickListener(this::onHotCity1Click);
        hotCity2.setOnClickListener(this::onHotCity2Click);
        hotCity3.setOnClickListener(this::onHotCity3Click);
        hotCity4.setOnClickListener(this::onHotCity4Click);
    }

    /**
     * Left empty, so no search runs on entry and searchType stays null until a tab is tapped.
     */
    @Override
    public void initData() {
    }

    private void onHotScenery1Click(View v) {
        // setText replaces any typed text instead of appending to it, and the tab selection stays
        // as it was.
        searchInput.setText(hotScenery1.getText().toString());
    }

    private void onHotScenery2Click(View v) {
        searchInput.setText(hotScenery2.getText().toString());
    }

    private void onHotScenery3Click(View v) {
        searchInput.setText(hotScenery3.getText().toString());
    }

    private void onHotScenery4Click(View v) {
        searchInput.setText(hotScenery4.getText().toString());
    }

    private void onHotProvince1Click(View v) {
        // Same copy-into-input behaviour for the first province tag; the selected type is not
        // switched to province.
        searchInput.setText(hotProvince1.getText().toString());
    }

    private void onHotProvince2Click(View v) {
        searchInput.setText(hotProvince2.getText().toString());
    }

    private void onHotProvince3Click(View v) {
        searchInput.setText(hotProvince3.getText().toString());
    }

    private void onHotProvince4Click(View v) {
        searchInput.setText(hotProvince4.getText().toString());
    }

    private void onHotCity1Click(View v) {
        // Same copy-into-input behaviour for the first city tag; the selected type is not switched
        // to city.
        searchInput.setText(hotCity1.getText().toString());
    }

    private void onHotCity2Click(View v) {
        searchInput.setText(hotCity2.getText().toString());
    }

    private void onHotCity3Click(View v) {
        searchInput.setText(hotCity3.getText().toString());
    }

    private void onHotCity4Click(View v) {
        searchInput.setText(hotCity4.getText().toString());
    }

    /**
     * The two states differ by background drawable and by a colour string that is parsed at call
     * time. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private void setSceneryTabSelected(boolean selected) {
        if (selected) {
            sceneryTab.setBackgroundResource(R.drawable.shape_8dp_ebf9ff_bg);
            sceneryTab.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            sceneryTab.setBackgroundResource(R.drawable.shape_8dp_f5f5f5_bg);
            sceneryTab.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Same two-state styling as setSceneryTabSelected, applied to provinceTab.
     */
    private void setProvinceTabSelected(boolean selected) {
        if (selected) {
            provinceTab.setBackgroundResource(R.drawable.shape_8dp_ebf9ff_bg);
            provinceTab.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            provinceTab.setBackgroundResource(R.drawable.shape_8dp_f5f5f5_bg);
            provinceTab.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Same two-state styling as setSceneryTabSelected, applied to cityTab.
     */
    private void setCityTabSelected(boolean selected) {
        if (selected) {
            cityTab.setBackgroundResource(R.drawable.shape_8dp_ebf9ff_bg);
            cityTab.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            cityTab.setBackgroundResource(R.drawable.shape_8dp_f5f5f5_bg);
            cityTab.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
