package app.ui.dialog;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;

import com.app.mobile.core.R;

import app.annotations.UiAnnotation;

import app.ui.BaseDialog;

import ads.nativead.DateUtils2;

import app.usercenter.ClickUtils;

import app.text.Strings.FogDecoder;

public class DateTimePickerDialog extends BaseDialog {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutesPicker;
    private TextView titleView;
    private String title;

    private OnDateTimeSelectListener listener;


    public DateTimePickerDialog(@NonNull @UiAnnotation Context context) {
        super(context);
    }

    private void confirmSelection() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int hour = hourPicker.getValue();
        int minute =minutesPicker.getValue();

        // Formats as year-MM-dd HH:mm, zero-padding values below 10
        String timeResult = year + "-"
                + (month < 10 ? "0" + month : month + "") + "-"
                + (day < 10 ? "0" + day : day + "") + " "
                + (hour < 10 ? "0" + hour : hour + "") + ":"
                + (minute < 10 ? "0" + minute : minute + "");
        listener.onDateTimeSelected(timeResult);

        dismiss();
    }

    public void cancel() {
        dismiss();
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);

        yearPicker = (NumberPicker) findViewById(R.id.year_picker);
        monthPicker = (NumberPicker) findViewById(R.id.mouth_picker);
        dayPicker = (NumberPicker) findViewById(R.id.day_picker);
        hourPicker = (NumberPicker) findViewById(R.id.hour_picker);
        minutesPicker = (NumberPicker) findViewById(R.id.minutes_picker);

        yearPicker.setMaxValue(2050);
        monthPicker.setMaxValue(12);
        dayPicker.setMaxValue(31);
        hourPicker.setMaxValue(23);
        minutesPicker.setMaxValue(59);

        yearPicker.setMinValue(2026);
        monthPicker.setMinValue(1);
        dayPicker.setMinValue(1);
        hourPicker.setMinValue(0);
        minutesPicker.setMinValue(0);

        yearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> adaptDayRange());
        monthPicker.setOnValueChangedListener((picker, oldValue, newValue) -> adaptDayRange());
    }

    // The day picker ends at the last day of the chosen month
    private void adaptDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void showWithTitle(String title, OnDateTimeSelectListener listener){
        super.show();
        this.title = title;
        this.listener = listener;
        String titleText = FogDecoder.decode(new byte[]{}, new byte[]{}) + title + FogDecoder.decode(new byte[]{}, new byte[]{});
        titleView.setText(titleText);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_record_time;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_cancel),()->cancel());
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action),()->confirmSelection());
    }


    @Override
    public void initData() {

        String yearStr = DateUtils2.formatNow(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String mouthStr = DateUtils2.formatNow(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String dayStr = DateUtils2.formatNow(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String hourStr = DateUtils2.formatNow(FogDecoder.decode(new byte[]{}, new byte[]{}));
        String minuteStr = DateUtils2.formatNow(FogDecoder.decode(new byte[]{}, new byte[]{}));

        yearPicker.setValue(Integer.parseInt(yearStr));
        monthPicker.setValue(Integer.parseInt(mouthStr));
        adaptDayRange();
        dayPicker.setValue(Integer.parseInt(dayStr));
        hourPicker.setValue(Integer.parseInt(hourStr));
        minutesPicker.setValue(Integer.parseInt(minuteStr));




    }

    public interface OnDateTimeSelectListener {
        void onDateTimeSelected(String dateTimeStr);
    }

}
