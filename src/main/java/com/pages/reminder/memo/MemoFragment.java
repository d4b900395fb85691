/*
 * Shows the chosen driving-mnemonic set and opens MnemonicChoiceActivity to pick another. The sets
 * are parsed from an asset as a JSON list of Announcement, and the chosen index is read from the
 * default MMKV store, the asset name and key both coming from FogDecoder.decode. The views refresh
 * on first data load and each time the tab becomes visible, so a choice made on the other page
 * shows on return.
 */
package com.pages.reminder.memo;

import android.content.Intent;
import android.widget.TextView;

import com.app.data.Announcement;
import com.base.common.ui.BaseTaskFragment;
import com.elsarix.weather.MnemonicChoiceActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.text.FogDecoder;
import app.usercenter.ClickUtils;
import app.util6.AssetUtils;
import json.JsonUtils;
import you.yylxtour.xing.R;

/**
 * The driving-mnemonic tab (QFQ_DRIVE_MNEMONIC): shows the set chosen on {@link MnemonicChoiceActivity}
 * (its index kept in MMKV, the sets in the asset that page reads) and opens that page to choose another.
 */
public class MemoFragment extends BaseTaskFragment {
    private TextView titleView;
    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drive_mnemonic;
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_title);
        contentView = findView(R.id.tv_content);
    }

    @Override
    public void initData() {
        showChosenSet();
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findView(R.id.tv_choose),
                () -> startActivity(new Intent(getActivity(), MnemonicChoiceActivity.class)));
    }

    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        // titleView is null until initViews has run, so a visibility change before that is
        // ignored.
        if (visible && titleView != null) {
            showChosenSet();
        }
    }

    private void showChosenSet() {
        List<Announcement> sets = JsonUtils.fromJson(AssetUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{})),
                new TypeToken<List<Announcement>>() {
                }.getType());
        int index = MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // A null list or an index outside it, e.g. 3 with only 3 sets, leaves the views as they
        // are.
        if (sets == null || index < 0 || index >= sets.size()) {
            return;
        }
        titleView.setText(sets.get(index).title);
        contentView.setText(sets.get(index).content);
    }
}
