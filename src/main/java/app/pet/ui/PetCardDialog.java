package app.pet.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.petapp.resources.main.R;
import com.app.pet.model.PetInfo;
import app.util9.AppContext;
import com.tencent.mmkv.MMKV;

import app.annotations.UiAnnotation;
import app.usercenter.ClickUtils;
import json.JsonUtils;
import app.ui3.ToastUtils;
import app.ui.BaseDialog;

public class PetCardDialog extends BaseDialog {

    private boolean isDog = true;
    private boolean isMale = true;
    private boolean isNeuter = true;

    private TextView dogView;
    private TextView catView;
    private TextView maleView;
    private TextView femaleView;
    private TextView yesView;
    private TextView noView;
    private EditText nameInput;
    private EditText varietyInput;
    private EditText weightInput;


    public PetCardDialog(@NonNull @UiAnnotation Context context) {
        super(context);
    }

    private void close() {
        dismiss();
    }

    private void selectDog() {
        dogView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        dogView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        catView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        catView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        isDog = true;
    }

    private void selectCat() {
        dogView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        dogView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        catView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        catView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        isDog = false;
    }

    private void selectMale() {
        maleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        maleView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        femaleView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        femaleView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        isMale = true;
    }

    private void selectFemale() {
        femaleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        femaleView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        maleView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        maleView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        isMale = false;
    }

    private void selectNeuterYes() {
        yesView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        yesView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        noView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        noView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        isNeuter = true;
    }

    private void selectNeuterNo() {
        noView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
        noView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        yesView.setBackgroundResource(R.drawable.shape_5dp_dadbdf_bg);
        yesView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        isNeuter = false;
    }

    private void save() {
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            ToastUtils.showBottomToast(AppContext.getContext(), u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(varietyInput.getText().toString())) {
            ToastUtils.showBottomToast(AppContext.getContext(), u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(weightInput.getText().toString())) {
            ToastUtils.showBottomToast(AppContext.getContext(), u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}));
            return;
        }
        PetInfo info = new PetInfo(isDog, nameInput.getText().toString(), isMale, varietyInput.getText().toString(), isNeuter, weightInput.getText().toString());
        MMKV.defaultMMKV().encode(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}), JsonUtils.toJson(info));
        listener.onSaved();
        dismiss();
    }

    @Override
    public void initViews() {
        dogView = findViewById(R.id.tv_dog);
        catView = findViewById(R.id.tv_cat);
        maleView = findViewById(R.id.tv_male);
        femaleView = findViewById(R.id.tv_female);
        yesView = findViewById(R.id.tv_yes);
        noView = findViewById(R.id.tv_not);
        nameInput = findViewById(R.id.et_name);
        varietyInput = findViewById(R.id.et_variety);
        weightInput = findViewById(R.id.et_weight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pet_card_setting;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::close);
        ClickUtils.setThrottledClickListener(dogView, this::selectDog);
        ClickUtils.setThrottledClickListener(catView, this::selectCat);
        ClickUtils.setThrottledClickListener(maleView, this::selectMale);
        ClickUtils.setThrottledClickListener(femaleView, this::selectFemale);
        ClickUtils.setThrottledClickListener(yesView, this::selectNeuterYes);
        ClickUtils.setThrottledClickListener(noView, this::selectNeuterNo);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_save), this::save);
    }

    @Override
    public void initData() {
        PetInfo info = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})), PetInfo.class);
        if (info != null) {
            isDog = info.isDog;
            isMale = info.isMale;
            isNeuter = info.isNeuter;
            if (info.isDog) {
                dogView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                dogView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            } else {
                catView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                catView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            }
            if (info.isMale) {
                maleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                maleView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            } else {
                femaleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                femaleView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            }
            if (info.isNeuter) {
                yesView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                yesView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            } else {
                noView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
                noView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            }

            nameInput.setText(info.name);
            varietyInput.setText(info.variety);
            weightInput.setText(info.weight);
        } else {
            dogView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
            dogView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            maleView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
            maleView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
            yesView.setBackgroundResource(R.drawable.shape_5dp_fef9f3_bg);
            yesView.setTextColor(Color.parseColor(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{})));
        }
    }

    public void showWithListener(OnSaveListener listener) {
        this.listener = listener;
        super.show();
    }

    private OnSaveListener listener;

    public interface OnSaveListener {
        void onSaved();
    }
}
