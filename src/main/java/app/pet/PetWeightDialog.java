/*
 * Dialog that adds one dated record, either typed text or a value chosen from a popup list, to a
 * JSON list kept in MMKV. open() stores the mode and a save callback, then shows the dialog;
 * initViews binds the views, initListeners wires the clicks, and initData picks the title and the
 * visible field by mode. Tapping the date opens a DatePickerDialog whose pick is written into
 * dateView, and tapping the content field opens a RecordPopup whose pick is written into
 * contentView. save() validates, appends a DatedContent entry, rewrites the stored list, notifies
 * the listener and dismisses.
 */
package app.pet;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.app.config.model.DatedContent;
import com.tencent.mmkv.MMKV;
import com.petdiary.pets.app.R;
import app.util9.AppContext;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseDialog;

import app.popup.RecordPopup;

import app.usercenter.ClickUtils;

import app.text.Strings;

import app.ui3.ToastUtils;

import json.JsonUtils;

import app.annotations.UiAnnotation;

public class PetWeightDialog extends BaseDialog {
    /**
     * Stays 0 until open() sets it; any value other than 0 or 1 takes the same path as 2 in save()
     * and initData().
     */
    private int mode = 0; //mode 0-体重输入 1、2-选择内容
    private TextView titleView;
    private TextView dateView;

    private EditText weightInput;
    private TextView contentView;
    /**
     * Recreated on every showValuePicker() call; onValuePicked dismisses whichever popup was
     * created last.
     */
    private RecordPopup valuePicker;

    private OnSaveListener listener; //编辑后返回事件
    public interface OnSaveListener {
        void onSaved();
    }

    public PetWeightDialog(@NonNull @UiAnnotation Context context) {
        super(context);
    }

    /**
     * Callback handed to RecordPopup; it relies on valuePicker already holding that popup, which
     * showValuePicker assigns before calling showAt.
     */
    private void onValuePicked(String value) {
        contentView.setText(value);
        valuePicker.dismiss();
    }

    /**
     * 日期选择框
     */
    private void showDatePicker() {
        DatePickerDialog datePicker = new DatePickerDialog(getContext());
        // The dialog is captured in the listener so onDateSet can cancel this exact instance after
        // a date is chosen.
        datePicker.setOnDateSetListener((view, year, month, dayOfMonth) -> onDateSet(datePicker, view, year, month, dayOfMonth));
        datePicker.show();
    }

    private void showValuePicker() {
        // Passes the mode, contentView's current width (0 if it has not been laid out yet) and the
        // pick callback.
        valuePicker = new RecordPopup(getContext(), mode, contentView.getWidth(), this::onValuePicked);
        valuePicker.showAt(contentView);
    }

    /**
     * 日期选择事件
     */
    private void onDateSet(DatePickerDialog datePicker, DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based, hence month + 1, and only the day is zero-padded: month
        // index 2 with day 5 gives the parts 3 and 05, while day 12 stays 12, so single-digit
        // months stay unpadded.
        String day;
        if (dayOfMonth >= 10)
            day = dayOfMonth + "";
        else
            day = "0" + dayOfMonth;
        String date = year + "-" + (month + 1) + "-" + day;
        dateView.setText(date);
        datePicker.cancel();
    }


    private void save() {
        // Checks run in order and stop at the first failure, the mode's required field first and
        // then the date; a failure shows a bottom toast and returns before anything is read or
        // written, and modes outside 0 to 2 skip the field check.
        if(mode == 0 && TextUtils.isEmpty(weightInput.getText().toString()))
        {
            ToastUtils.showBottomToast(AppContext.getContext(), Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if(mode == 1 && TextUtils.isEmpty(contentView.getText().toString()))
        {
            ToastUtils.showBottomToast(AppContext.getContext(), Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if(mode == 2 && TextUtils.isEmpty(contentView.getText().toString()))
        {
            ToastUtils.showBottomToast(AppContext.getContext(), Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if(TextUtils.isEmpty(dateView.getText().toString()))
        {
            ToastUtils.showBottomToast(AppContext.getContext(), Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Each branch reads the stored JSON, starts a new list when parsing gives null or an empty
        // list, appends one DatedContent of date and text, and writes the whole list back; mode 0
        // appends a decoded suffix to the typed text.
        if(mode==0){
            String tmp = MMKV.defaultMMKV().decodeString(Strings.decode(new byte[]{}, new byte[]{}));
            List<DatedContent> list = JsonUtils.fromJson(tmp, new TypeToken<List<DatedContent>>(){}.getType());
            if(list == null || list.isEmpty())
            {
                list = new ArrayList<>();
            }
            list.add(new DatedContent( dateView.getText().toString(), weightInput.getText().toString()+ Strings.decode(new byte[]{}, new byte[]{})));
            MMKV.defaultMMKV().encode(Strings.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(list));
        }
        else if(mode ==1){
            String tmp = MMKV.defaultMMKV().decodeString(Strings.decode(new byte[]{}, new byte[]{}));
            List<DatedContent> list = JsonUtils.fromJson(tmp, new TypeToken<List<DatedContent>>(){}.getType());
            if(list == null || list.isEmpty())
            {
                list = new ArrayList<>();
            }
            list.add(new DatedContent( dateView.getText().toString(), contentView.getText().toString()));
            MMKV.defaultMMKV().encode(Strings.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(list));
        }
        else {
            String tmp = MMKV.defaultMMKV().decodeString(Strings.decode(new byte[]{}, new byte[]{}));
            List<DatedContent> list = JsonUtils.fromJson(tmp, new TypeToken<List<DatedContent>>(){}.getType());
            if(list == null || list.isEmpty())
            {
                list = new ArrayList<>();
            }
            list.add(new DatedContent( dateView.getText().toString(), contentView.getText().toString()));
            MMKV.defaultMMKV().encode(Strings.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(list));
        }
        // listener is assigned only in open(), so save needs the dialog to have been opened that
        // way; the callback fires after the write and before dismiss.
        listener.onSaved();
        dismiss();
    }

    /**
     * Sets mode and listener before showing, so any setup that reads mode, and a later save, see
     * the new values.
     */
    public void open(int mode, OnSaveListener onSaveListener) {
        this.mode = mode;
        this.listener =onSaveListener;
        super.show();
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        weightInput = findViewById(R.id.et_weight);
        dateView = findViewById(R.id.tv_date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pet_weight;
    }


    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(dateView, this::showDatePicker);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_cancel), this::dismiss);
        ClickUtils.setThrottledClickListener(contentView, this::showValuePicker);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), this::save);

    }

    @Override
    public void initData() {
        // Mode 1 and any other non-zero mode set the same visibility, hiding the text input and
        // showing the pick field.
        if (mode == 0) {
            titleView.setText(Strings.decode(new byte[]{}, new byte[]{}));
            weightInput.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else if (mode == 1) {
            titleView.setText(Strings.decode(new byte[]{}, new byte[]{}));
            weightInput.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(Strings.decode(new byte[]{}, new byte[]{}));
            weightInput.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }

    }

}
