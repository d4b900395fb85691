/*
 * Shows one scenery item passed in through the intent: its name, its content in a scrollable text
 * view, and a location line. The copy button puts the content on the clipboard and confirms it
 * with a toast, and the back button closes the screen. initData writes into the views found in
 * initViews, so initViews must run first.
 */
package com.travel.pages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.model.scenery.SceneryResponse;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import app.usercenter.ClickUtils;

public class SceneryDetailActivity extends BaseActivity {

    private TextView titleView, locationView, contentView;

    /**
     * Built from an empty array, so the set is empty and read-only. With no entries, initData
     * always takes the province-plus-city branch.
     */
    private static final Set<String> directCityProvinces = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            new String[]{}
    )));


    private void copyContent() {
        // 复制内容到剪贴板
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // Copies the text currently shown, with a null label.
        ClipData clip = ClipData.newPlainText(null, contentView.getText());
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.showToast(this, FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void closeScreen() {
        finish();
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        locationView = findViewById(R.id.tv_location);
        contentView = findViewById(R.id.tv_content);
        // Lets long content scroll inside the TextView itself.
        contentView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void initData() {
        // The extra must be present. getSerializableExtra returns null when it is missing, and the
        // next line would then throw.
        SceneryResponse.ResultBean.ListBean scenery = (SceneryResponse.ResultBean.ListBean) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titleView.setText(scenery.name);
        contentView.setText(scenery.content);

        // A province in the set shows only the prefix and the city. Otherwise the province comes
        // before the city, so province "A" with city "B" gives the prefix followed by "AB".
        if (directCityProvinces.contains(scenery.province)) {
            locationView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + scenery.city);
        } else {
            locationView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + scenery.province + scenery.city);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenery_detail;
    }

    @Override
    public void initListeners() {
        // Both buttons use throttled listeners to ignore rapid repeat taps.
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_copy), this::copyContent);
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::closeScreen);
    }
}
