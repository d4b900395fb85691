/*
 * Shows one flower entry from a JSON list stored in MMKV and lets the user append dated status
 * records to it. The entry index comes from the launching intent, and refreshData parses the
 * stored JSON again on every call to show that entry's name and records. Adding a record chains
 * two dialogs: the status picker yields a label, the date-time dialog titled with that label
 * yields a date, and saveStatusRecord then reads, changes and writes back the whole stored
 * document before refreshing.
 */
package com.app.home.page;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import you.yylxtour.xing.R;
import com.elsarix.ui.FlowerDetailAdapter;
import com.app.model3.FlowerList;
import com.obviza.map.ui.BaseActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.usercenter.ClickUtils;
import app.report2.FlowerStatusDialog;
import json.JsonUtils;
import app.ui.dialog.DateTimePickerDialog;
import app.text.FogDecoder;

public class FlowerPlantDetailActivity extends BaseActivity {
    /**
     * Index into the stored flower list. It defaults to 0 when the intent carries no value and
     * must point at an existing entry, because List.get throws otherwise.
     */
    private int position;

    private FlowerDetailAdapter flowerAdapter;
    private RecyclerView recyclerView;
    private TextView titleView;

    private DateTimePickerDialog flowerEditor;
    private FlowerStatusDialog statusPicker;

    /**
     * The chosen label is passed to askRemark, so the date dialog opens only after a status has
     * been picked.
     */
    private void showStatusPicker() {
        statusPicker.showWithListener(this::askRemark);

    }


    private void askRemark(String label) {

        flowerEditor.showWithTitle(label, date -> onInputConfirmed(label, date));
    }

    private void onInputConfirmed(String label, String date) {

        saveStatusRecord(label, date);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flower_plant_detail;
    }

    @Override
    public void initViews() {

        this.titleView = findViewById(R.id.tv_title);


        this.recyclerView = findViewById(R.id.recyclerView);


        // Starts empty; refreshData sets the records.
        this.flowerAdapter = new FlowerDetailAdapter(this, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(flowerAdapter);

        // Both dialogs are built once here and reused for every record added.
        statusPicker = new FlowerStatusDialog(this);
        flowerEditor = new DateTimePickerDialog(this);
    }

    @Override
    public void initData() {

        // 获取intent传递过来的参数
        position = getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);

        refreshData();
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);

        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_action), () ->
                showStatusPicker());
    }

    /**
     * Read-modify-write over the whole stored document. No parsed copy is kept between calls, so
     * each save starts from the latest stored JSON.
     */
    private void saveStatusRecord(String label, String date) {
        String json = MMKV.defaultMMKV().decodeString(FogDecoder.decode(
                new byte[]{}, new byte[]{}));

        FlowerList sonnet = JsonUtils.fromJson(json, FlowerList.class);
        FlowerList.FlowerData flowerData = sonnet.mFlowerDataList.get(position);

        List<FlowerList.FlowerData.FlowerDetailBean> flowerDetailList = flowerData.mFlowerDataList;

        // A null list is replaced with a new one attached to the entry so that the add below has a
        // target; an empty list is swapped for a new empty one, which has the same effect.
        if (flowerDetailList == null || flowerDetailList.isEmpty()) {
            flowerDetailList = new ArrayList<>();
            flowerData.mFlowerDataList = flowerDetailList;
        }

        // Stays 0 when the label matches none of the five statuses, so the record is still stored
        // but without an icon resource.
        int iconId = 0;

        // Pick the icon that belongs to the chosen status
        if (label.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            iconId = R.mipmap.ic_flower_status_1;
        } else if (label.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            iconId = R.mipmap.ic_flower_status_2;
        } else if (label.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            iconId = R.mipmap.ic_flower_status_3;
        } else if (label.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            iconId = R.mipmap.ic_flower_status_4;
        } else if (label.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            iconId = R.mipmap.ic_flower_status_5;
        }

        // The record holds the label, the icon id and the date string returned by the dialog.
        flowerData.mFlowerDataList.add(new FlowerList.FlowerData.FlowerDetailBean(label, iconId, date));

        String fowId = JsonUtils.toJson(sonnet);


        // The serialised list is written back, then refreshData reloads it from storage so the
        // adapter shows the new record.
        MMKV.defaultMMKV().encode(FogDecoder.decode(
                new byte[]{}, new byte[]{}), fowId);
        refreshData();

    }


    private void refreshData() {

        String json = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        FlowerList sonnet = JsonUtils.fromJson(json, FlowerList.class);
        FlowerList.FlowerData flowerData = sonnet.mFlowerDataList.get(position);

        titleView.setText(flowerData.name);

        flowerAdapter.setData(flowerData.mFlowerDataList, true);
    }


}
