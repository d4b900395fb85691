/*
 * Collects a multi-day travel record one day at a time and stores it through HistoryStore. Each
 * day's form (date, hotel, start and end city, four time-of-day notes) is checked, copied into a
 * DetailBean and appended to travelRecord's list. "Next day" clears the form and moves the date
 * forward by one; "save" appends the current day, persists the whole record and closes the page.
 * dayIndex, date and selectingStartCity are shared between the click handlers, the date picker and
 * the city picker result. initViews must run before initData and initListeners, which use the
 * views and the dialog it creates.
 */
package com.quararo.travel.record;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.history.HistoryStore;
import app.text.FogDecoder;
import app.ui3.ToastUtils;
import app.usercenter.ClickUtils;

import com.app.map.page.CitySearchActivity;
import com.data.travel.TravelRecord;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import annotation.ParamAnnotation;

public class TravelRecordActivity extends BaseActivity {

    private LinearLayout travelNameLayout;
    private TextView titleView;
    private EditText travelNameEdit;
    private EditText hotelEdit;
    private EditText morningEdit;
    private EditText noonEdit;
    private EditText afternoonEdit;
    private EditText nightEdit;
    private TextView startCityView;
    private TextView endCityView;
    private TextView dateView;

    /**
     * Zero-based index of the day being edited; the title shows dayIndex + 1, and only day 0 asks
     * for the trip name.
     */
    private int dayIndex = 0;
    private TravelRecord travelRecord;
    /**
     * Formatted date of the current day; it is null until the user picks one, then advanced by
     * nextDay after each day is added.
     */
    private String date;
    private DatePickerDialog datePickerDialog;

    /**
     * Checks run in order and stop at the first empty field with a toast: name (day 0 only), date,
     * hotel, start city, end city. The time-of-day notes may stay empty. Only when all checks pass
     * is the day appended through addDayDetail.
     */
    private void validateAndSaveDay() {
        if (TextUtils.isEmpty(travelNameEdit.getText().toString()) && dayIndex == 0) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(date)) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(hotelEdit.getText().toString())) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(startCityView.getText().toString())) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(endCityView.getText().toString())) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        addDayDetail();
    }

    private void closePage() {
        finish();
    }

    /**
     * Parses with the same pattern as applyPickedDate and adds one calendar day, which carries
     * into the next month or year; for example, 31 December becomes 1 January. On a parse failure
     * the input is returned unchanged, so the next day repeats the same date.
     */
    private String nextDay(String dateString) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(FogDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
            Date date = format.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * The month argument is zero-based, as DatePicker delivers it and Calendar.set expects it, so
     * it is passed through without adjustment.
     */
    private void applyPickedDate(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the first day's date can be picked; later days follow on from it.
        if (dayIndex != 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat(FogDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        date = dateFormat.format(calendar.getTime());
        dateView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + date);
    }

    /**
     * Records which city field the next result fills. Both pickers share request code 200, so this
     * flag, set just before launch, is the only thing telling them apart.
     */
    private boolean selectingStartCity;

    private void pickStartCity() {
        selectingStartCity = true;
        launchCityPicker();
    }

    private void pickEndCity() {
        selectingStartCity = false;
        launchCityPicker();
    }


    /**
     * Repeats the checks of validateAndSaveDay, then appends the current form as the last day
     * without clearing it. It saves the whole record, including days added earlier, and closes the
     * page.
     */
    private void saveTravelRecord() {
        if (TextUtils.isEmpty(travelNameEdit.getText().toString()) && dayIndex == 0) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(date)) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(hotelEdit.getText().toString())) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(startCityView.getText().toString())) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(endCityView.getText().toString())) {
            ToastUtils.showToast(TravelRecordActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        travelRecord.title = travelNameEdit.getText().toString();
        TravelRecord.DetailBean detailBean = new TravelRecord.DetailBean();
        detailBean.date = date;
        detailBean.hotel = hotelEdit.getText().toString();
        detailBean.startCity = startCityView.getText().toString();
        detailBean.endCity = endCityView.getText().toString();
        detailBean.morning = morningEdit.getText().toString();
        detailBean.noon = noonEdit.getText().toString();
        detailBean.afternoon = afternoonEdit.getText().toString();
        detailBean.night = nightEdit.getText().toString();
        travelRecord.mDetailBeanList.add(detailBean);
        HistoryStore.getInstance().save(travelRecord);
        finish();
    }

    /**
     * The caller has already validated the form. The title is copied on every day, but once the
     * name row is hidden after day 0 the field can no longer be edited, so it keeps the first
     * entry.
     */
    private void addDayDetail() {
        travelRecord.title = travelNameEdit.getText().toString();
        TravelRecord.DetailBean detailBean = new TravelRecord.DetailBean();
        detailBean.date = date;
        detailBean.hotel = hotelEdit.getText().toString();
        detailBean.startCity = startCityView.getText().toString();
        detailBean.endCity = endCityView.getText().toString();
        detailBean.morning = morningEdit.getText().toString();
        detailBean.noon = noonEdit.getText().toString();
        detailBean.afternoon = afternoonEdit.getText().toString();
        detailBean.night = nightEdit.getText().toString();
        travelRecord.mDetailBeanList.add(detailBean);
        // Example: after the first day, dayIndex goes from 0 to 1 and the title shows day number
        // 2.
        dayIndex++;
        titleView.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), dayIndex + 1));
        // date is non-empty here because validation required it, so each later day gets its date
        // without the picker.
        date = nextDay(date);
        hotelEdit.setText("");
        startCityView.setText("");
        endCityView.setText("");
        morningEdit.setText("");
        noonEdit.setText("");
        afternoonEdit.setText("");
        nightEdit.setText("");
        dateView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + date);
        travelNameLayout.setVisibility(View.GONE);
    }

    private void showDatePicker() {
        datePickerDialog.show();
    }

    /**
     * The picked city comes back in onActivityResult under the same request code, 200.
     */
    private void launchCityPicker() {
        Intent intent = new Intent(TravelRecordActivity.this, CitySearchActivity.class);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, meaning any result code other than RESULT_OK, leaves both city fields
        // as they were.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                String city = data.getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if (selectingStartCity) {
                    startCityView.setText(city);
                } else {
                    endCityView.setText(city);
                }
            }
        }
    }

    @Override
    public void initViews() {
        travelNameLayout = findViewById(R.id.ll_travel_name);
        titleView = findViewById(R.id.tv_title);
        travelNameEdit = findViewById(R.id.et_travel_name);
        hotelEdit = findViewById(R.id.et_hotel_name);
        morningEdit = findViewById(R.id.et_morning);
        noonEdit = findViewById(R.id.et_noon);
        afternoonEdit = findViewById(R.id.et_afternoon);
        nightEdit = findViewById(R.id.et_night);
        startCityView = findViewById(R.id.tv_start);
        endCityView = findViewById(R.id.tv_end);
        dateView = findViewById(R.id.tv_date);
        // Created without a listener; initListeners attaches applyPickedDate later.
        datePickerDialog = new DatePickerDialog(this);
    }

    @Override
    public void initData() {
        titleView.setText(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), dayIndex + 1));
        // Starts a fresh record with an empty day list each time the page opens; this file saves
        // it only in saveTravelRecord.
        travelRecord = new TravelRecord();
        travelRecord.mDetailBeanList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_record_setting;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), () -> closePage());
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_next_day), () -> validateAndSaveDay());
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), () -> saveTravelRecord());
        ClickUtils.setThrottledClickListener(startCityView, () -> pickStartCity());
        ClickUtils.setThrottledClickListener(endCityView, () -> pickEndCity());
        ClickUtils.setThrottledClickListener(findViewById(R.id.ll_date), () -> showDatePicker());
        datePickerDialog.setOnDateSetListener((view, year, month, dayOfMonth) -> applyPickedDate(view, year, month, dayOfMonth));
    }

}
