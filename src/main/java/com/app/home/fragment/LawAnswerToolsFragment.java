/*
 * Lets the user pick one city, one violation code and one fault code from three rows of five text
 * chips, then open a detail screen that carries the chosen value. Each chip's throttled listener
 * calls the row's select method with a fixed index. That method first resets every chip in the row
 * to the plain style, then highlights the tapped chip and copies its visible text into
 * selectedCity, selectedViolation or selectedError. The three action buttons read those fields
 * when tapped, so each sends the text of the chip last tapped in its row. The rows are
 * independent: a choice in one row never clears another.
 */
package com.app.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.base.common.ui.BaseTaskFragment;
import com.vallelix.oil.OilPriceActivity;
import com.app.ui3.ViolationInquiryActivity;
import you.yylxtour.xing.R;
import com.obviza.scenic.ErrorCodeActivity;

import app.text.FogDecoder;
import app.usercenter.ClickUtils;

/**
 * initListeners and the select and reset methods use the views found in initViews, so initViews
 * has to run first.
 */
public class LawAnswerToolsFragment extends BaseTaskFragment {
    /**
     * Row of five city chips; the displayed text of the tapped chip is what the city screen
     * receives.
     */
    private TextView cityOne;
    private TextView cityTwo;
    private TextView cityThree;
    private TextView cityFour;
    private TextView cityFive;
    /**
     * Row of five violation-code chips, handled by selectViolation and resetViolationStyles in the
     * same way as the city row.
     */
    private TextView violationOne;
    private TextView violationTwo;
    private TextView violationThree;
    private TextView violationFour;
    private TextView violationFive;
    /**
     * Row of five fault-code chips, handled by selectError and resetErrorStyles.
     */
    private TextView errorOne;
    private TextView errorTwo;
    private TextView errorThree;
    private TextView errorFour;
    private TextView errorFive;
    /**
     * Text of the last tapped city chip. It stays null until a chip is tapped, so an early action
     * tap sends null; selectedViolation and selectedError below behave the same way.
     */
    private String selectedCity;
    // 选中的违章代码
    private String selectedViolation;
    // 选中的故障码
    private String selectedError;
    @Override
    public int getLayoutId() {
        // The layout must define every tv_city, tv_violation, tv_error and ll_action id used
        // below, because the looked-up views are used directly.
        return R.layout.fragment_law_answer_tools;
    }
    @Override
    public void initViews() {
        // Keeping the chips in fields lets the reset and select methods restyle all five in a row
        // on each tap without looking them up again.
        cityOne = findView(R.id.tv_city_1);
        cityTwo = findView(R.id.tv_city_2);
        cityThree = findView(R.id.tv_city_3);
        cityFour = findView(R.id.tv_city_4);
        cityFive = findView(R.id.tv_city_5);
        violationOne = findView(R.id.tv_violation_1);
        violationTwo = findView(R.id.tv_violation_2);
        violationThree = findView(R.id.tv_violation_3);
        violationFour = findView(R.id.tv_violation_4);
        violationFive = findView(R.id.tv_violation_5);
        errorOne = findView(R.id.tv_error_1);
        errorTwo = findView(R.id.tv_error_2);
        errorThree = findView(R.id.tv_error_3);
        errorFour = findView(R.id.tv_error_4);
        errorFive = findView(R.id.tv_error_5);
    }

    /**
     * Nothing to load: all state comes from chip taps, and the chip labels are whatever the layout
     * shows.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // 城市选择
        ClickUtils.setThrottledClickListener(cityOne, () -> {
            // Each city chip goes through ClickUtils.setThrottledClickListener to its own handler,
            // and that handler passes a fixed index from 1 to 5.
            onCityOne();
        });
        ClickUtils.setThrottledClickListener(cityTwo, () -> {
            onCityTwo();
        });
        ClickUtils.setThrottledClickListener(cityThree, () -> {
            onCityThree();
        });
        ClickUtils.setThrottledClickListener(cityFour, () -> {
            onCityFour();
        });
        ClickUtils.setThrottledClickListener(cityFive, () -> {
            onCityFive();
        });

        // 违章代码选择
        ClickUtils.setThrottledClickListener(violationOne, () -> {
            // Violation chips are wired the same way, and each handler passes its own index to
            // selectViolation.
            onViolationOne();
        });
        ClickUtils.setThrottledClickListener(violationTwo, () -> {
            onViolationTwo();
        });
        ClickUtils.setThrottledClickListener(violationThree, () -> {
            onViolationThree();
        });
        ClickUtils.setThrottledClickListener(violationFour, () -> {
            onViolationFour();
        });
        ClickUtils.setThrottledClickListener(violationFive, () -> {
            onViolationFive();
        });

        // 故障码选择
        ClickUtils.setThrottledClickListener(errorOne, () -> {
            // Fault-code chips are wired the same way and lead to selectError.
            onErrorOne();
        });
        ClickUtils.setThrottledClickListener(errorTwo, () -> {
            onErrorTwo();
        });
        ClickUtils.setThrottledClickListener(errorThree, () -> {
            onErrorThree();
        });
        ClickUtils.setThrottledClickListener(errorFour, () -> {
            onErrorFour();
        });
        ClickUtils.setThrottledClickListener(errorFive, () -> {
            onErrorFive();
        });

        // 三个功能按钮
        ClickUtils.setThrottledClickListener(findView(R.id.ll_action_1), () -> {
            // The action buttons are looked up here instead of being kept in fields because they
            // are never restyled; each one sends the current choice of one row.
            openCitySearch();
        });
        ClickUtils.setThrottledClickListener(findView(R.id.ll_action_2), () -> {
            openViolationDetail();
        });
        ClickUtils.setThrottledClickListener(findView(R.id.ll_action_3), () -> {
            openErrorDetail();
        });
    }

    // ==================== 城市点击事件 ====================

    private void onCityOne() {
        // The per-chip handlers only map a chip to an index, so adding a chip to a row needs a new
        // handler, a new listener and a new case in the matching switch.
        selectCity(1);
    }

    private void onCityTwo() {
        selectCity(2);
    }

    private void onCityThree() {
        selectCity(3);
    }

    private void onCityFour() {
        selectCity(4);
    }

    private void onCityFive() {
        selectCity(5);
    }

    // ==================== 城市选择逻辑 ====================

    private void selectCity(int index) {
        // 重置所有城市样式
        resetCityStyles();

        // 选中当前城市
        switch (index) {
            // Highlighting happens after resetCityStyles has cleared the whole row, so only one
            // city chip looks selected. Example: tapping chip 3 after chip 1 returns chip 1 to the
            // plain style and stores chip 3's text.
            case 1:
                cityOne.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityOne.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityOne.getText().toString();
                break;
            case 2:
                cityTwo.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityTwo.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityTwo.getText().toString();
                break;
            case 3:
                cityThree.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityThree.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityThree.getText().toString();
                break;
            case 4:
                cityFour.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityFour.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityFour.getText().toString();
                break;
            case 5:
                cityFive.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                cityFive.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedCity = cityFive.getText().toString();
                break;
            // The handlers only pass 1 to 5; any other index leaves all chips plain and sets the
            // choice to an empty string rather than null.
            default:
                selectedCity = "";
                break;
        }
    }

    /**
     * Puts every city chip back to the unselected background and text colour; the colour string is
     * parsed once and reused for all five chips.
     */
    private void resetCityStyles() {
        int bgRes = R.drawable.shape_18dp_f3f5f9_bg;
        int textColor = Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}));

        cityOne.setBackgroundResource(bgRes);
        cityOne.setTextColor(textColor);
        cityTwo.setBackgroundResource(bgRes);
        cityTwo.setTextColor(textColor);
        cityThree.setBackgroundResource(bgRes);
        cityThree.setTextColor(textColor);
        cityFour.setBackgroundResource(bgRes);
        cityFour.setTextColor(textColor);
        cityFive.setBackgroundResource(bgRes);
        cityFive.setTextColor(textColor);
    }

    // ==================== 违章代码点击事件 ====================

    private void onViolationOne() {
        selectViolation(1);
    }

    private void onViolationTwo() {
        selectViolation(2);
    }

    private void onViolationThree() {
        selectViolation(3);
    }

    private void onViolationFour() {
        selectViolation(4);
    }

    private void onViolationFive() {
        selectViolation(5);
    }

    // ==================== 违章代码选择逻辑 ====================

    private void selectViolation(int index) {
        // 重置所有违章代码样式
        resetViolationStyles();

        // 选中当前违章代码
        switch (index) {
            // Same order as selectCity, reset first and then highlight; the stored text is what
            // openViolationDetail sends.
            case 1:
                violationOne.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationOne.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationOne.getText().toString();
                break;
            case 2:
                violationTwo.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationTwo.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationTwo.getText().toString();
                break;
            case 3:
                violationThree.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationThree.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationThree.getText().toString();
                break;
            case 4:
                violationFour.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationFour.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationFour.getText().toString();
                break;
            case 5:
                violationFive.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                violationFive.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedViolation = violationFive.getText().toString();
                break;
            // An out-of-range index clears the choice to an empty string, so the detail screen
            // then receives "" instead of null.
            default:
                selectedViolation = "";
                break;
        }
    }

    /**
     * Clears the highlight from all five violation chips before one is selected again.
     */
    private void resetViolationStyles() {
        int bgRes = R.drawable.shape_18dp_f3f5f9_bg;
        int textColor = Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}));

        violationOne.setBackgroundResource(bgRes);
        violationOne.setTextColor(textColor);
        violationTwo.setBackgroundResource(bgRes);
        violationTwo.setTextColor(textColor);
        violationThree.setBackgroundResource(bgRes);
        violationThree.setTextColor(textColor);
        violationFour.setBackgroundResource(bgRes);
        violationFour.setTextColor(textColor);
        violationFive.setBackgroundResource(bgRes);
        violationFive.setTextColor(textColor);
    }

    // ==================== 故障码点击事件 ====================

    private void onErrorOne() {
        selectError(1);
    }

    private void onErrorTwo() {
        selectError(2);
    }

    private void onErrorThree() {
        selectError(3);
    }

    private void onErrorFour() {
        selectError(4);
    }

    private void onErrorFive() {
        selectError(5);
    }

    // ==================== 故障码选择逻辑 ====================

    private void selectError(int index) {
        // 重置所有故障码样式
        resetErrorStyles();

        // 选中当前故障码
        switch (index) {
            // Same order, reset first and then highlight; the stored text is what openErrorDetail
            // sends.
            case 1:
                errorOne.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorOne.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorOne.getText().toString();
                break;
            case 2:
                errorTwo.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorTwo.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorTwo.getText().toString();
                break;
            case 3:
                errorThree.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorThree.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorThree.getText().toString();
                break;
            case 4:
                errorFour.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorFour.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorFour.getText().toString();
                break;
            case 5:
                errorFive.setBackgroundResource(R.drawable.shape_18dp_cfe3fb_bg);
                errorFive.setTextColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
                selectedError = errorFive.getText().toString();
                break;
            // An out-of-range index leaves no fault chip highlighted and sends an empty string.
            default:
                selectedError = "";
                break;
        }
    }

    /**
     * Clears the highlight from all five fault-code chips before one is selected again.
     */
    private void resetErrorStyles() {
        int bgRes = R.drawable.shape_18dp_f3f5f9_bg;
        int textColor = Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}));

        errorOne.setBackgroundResource(bgRes);
        errorOne.setTextColor(textColor);
        errorTwo.setBackgroundResource(bgRes);
        errorTwo.setTextColor(textColor);
        errorThree.setBackgroundResource(bgRes);
        errorThree.setTextColor(textColor);
        errorFour.setBackgroundResource(bgRes);
        errorFour.setTextColor(textColor);
        errorFive.setBackgroundResource(bgRes);
        errorFive.setTextColor(textColor);
    }

    // ==================== 功能按钮点击事件 ====================

    /**
     * 携带选中的城市打开页面
     */
    private void openCitySearch() {
        // The selected city goes to OilPriceActivity as a string extra; nothing stops this tap
        // before a city is chosen, in which case the extra is null.
        Intent intent = new Intent(getActivity(), OilPriceActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), selectedCity);
        startActivity(intent);
    }

    /**
     * 违章代码详情
     */
    private void openViolationDetail() {
        // The selected violation goes to ViolationInquiryActivity the same way; the value is null
        // until a violation chip is tapped.
        Intent intent = new Intent(getActivity(), ViolationInquiryActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), selectedViolation);
        startActivity(intent);
    }

    /**
     * 故障码详情
     */
    private void openErrorDetail() {
        // The selected fault code goes to ErrorCodeActivity; it is null until a fault chip is
        // tapped.
        Intent intent = new Intent(getActivity(), ErrorCodeActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), selectedError);
        startActivity(intent);
    }
}
