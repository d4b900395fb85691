/*
 * Shows one day at a time of a travel record passed in through the intent. dayIndex picks the
 * entry in mDetailBeanList, the previous and next buttons move it by one, and showDay refreshes
 * every field and hides whichever button would leave the list.
 */
package com.module.ui;

import android.view.View;
import android.widget.TextView;

import com.data.travel.TravelRecord;
import com.obviza.map.ui.BaseActivity;
import you.yylxtour.xing.R;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

public class TravelRecordDetailActivity extends BaseActivity {
    private TextView dayText;
    /**
     * Zero-based; it stays in range because showDay hides the button that would step past either
     * end.
     */
    private int dayIndex = 0;
    private TextView lastDayView;
    private TextView dateText;
    private TextView cityText;
    private TextView titleText;
    private TravelRecord record;
    private TextView hotelText;
    private TextView nextDayView;
    private TextView morningText;
    private TextView noonText;
    private TextView afternoonText;
    private TextView nightText;
    @Override
    public void initViews() {
        titleText = findViewById(R.id.tv_title);
        dayText = findViewById(R.id.tv_day);
        lastDayView = findViewById(R.id.tv_last_day);
        nextDayView = findViewById(R.id.tv_next_day);
        cityText = findViewById(R.id.tv_city);
        dateText = findViewById(R.id.tv_date);
        hotelText = findViewById(R.id.tv_hotel);
        morningText = findViewById(R.id.tv_morning);
        noonText = findViewById(R.id.tv_noon);
        afternoonText = findViewById(R.id.tv_afternoon);
        nightText = findViewById(R.id.tv_night);
    }

    @Override
    public void initData() {
        // The record is read once under a decoded key; only its title is set here, the rest per
        // day.
        record = (TravelRecord) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        titleText.setText(record.title);
        showDay();
    }

    /**
     * Trace for a three-day record: index 0 hides the previous button, index 2 hides the next
     * button, and index 1 shows both. A one-day record hides both. The day label formats dayIndex
     * + 1, so index 0 reads as day 1.
     */
    private void showDay() {
        if (dayIndex == 0) {
            lastDayView.setVisibility(View.GONE);
        } else {
            lastDayView.setVisibility(View.VISIBLE);
        }
        if (dayIndex == record.mDetailBeanList.size() - 1) {
            nextDayView.setVisibility(View.GONE);
        } else {
            nextDayView.setVisibility(View.VISIBLE);
        }
        TravelRecord.DetailBean data = record.mDetailBeanList.get(dayIndex);
        dayText.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}),dayIndex + 1));
        // Start and end city are joined with no separator.
        cityText.setText(data.startCity + "" + data.endCity);
        dateText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + data.date);
        hotelText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + data.hotel);
        morningText.setText(data.morning);
        noonText.setText(data.noon);
        afternoonText.setText(data.afternoon);
        nightText.setText(data.night);
    }

    /**
     * Only reachable while the next button is visible, so the index never passes the last day.
     */
    private void nextDay(){
        dayIndex ++;
        showDay();
    }

    private void closeActivity(){
        finish();
    }

    /**
     * Only reachable while the previous button is visible, so the index never drops below zero.
     */
    private void previousDay(){
        dayIndex--;
        showDay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_record_detail;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back),this::closeActivity);
        ClickUtils.setThrottledClickListener(lastDayView, this::previousDay);
        ClickUtils.setThrottledClickListener(nextDayView,this::nextDay);
    }
}
