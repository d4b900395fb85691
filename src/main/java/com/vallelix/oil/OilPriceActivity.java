/*
 * Looks up four fuel prices for a region the user types or picks, and shows them in four text
 * views. Tapping one of five shortcut labels copies its text into the search field, while the
 * action button or a non-empty keyword extra at launch calls search. search checks the text
 * against the fixed provinces set and shows it in provinceView. It then sends a request built on
 * SessionHelper.buildTokenPath() and copies four strings from a nested JSON object into the price
 * views. An empty or unlisted keyword, or a response without that nested object, shows errorDialog
 * instead.
 */
package com.vallelix.oil;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltafen.lemu.HttpRequest;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import widget.AdSwitch;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.launcher.SessionHelper;

public class OilPriceActivity extends BaseActivity {

    /**
     * These shortcut labels only fill searchInput when tapped, so the user still has to press the
     * action button to search.
     */
    private TextView province1View;
    private TextView province2View;
    private TextView province3View;
    private TextView province4View;
    private TextView province5View;
    private TextView provinceView;
    private TextView oilPrice1View;
    private TextView oilPrice2View;
    private TextView oilPrice3View;
    private TextView oilPrice4View;
    private EditText searchInput;

    /**
     * Holds the text of the latest search, first taken from the launch intent and then overwritten
     * by search with the current field text.
     */
    private String keyword;
    /**
     * The same dialog covers all three failures: empty text, a keyword outside provinces, and a
     * reply without the price object.
     */
    private AdSwitch errorDialog;

    @Override
    public void initViews() {
        province1View = findViewById(R.id.tv_province_1);
        province2View = findViewById(R.id.tv_province_2);
        province3View = findViewById(R.id.tv_province_3);
        province4View = findViewById(R.id.tv_province_4);
        province5View = findViewById(R.id.tv_province_5);
        oilPrice1View = findViewById(R.id.tv_oil_price_1);
        oilPrice2View = findViewById(R.id.tv_oil_price_2);
        oilPrice3View = findViewById(R.id.tv_oil_price_3);
        oilPrice4View = findViewById(R.id.tv_oil_price_4);
        searchInput = findViewById(R.id.et_search);
        provinceView = findViewById(R.id.tv_province);
        errorDialog = new AdSwitch(this, 0);
    }

    @Override
    public void initData() {
        // A missing extra gives null, and TextUtils.isEmpty treats null as empty, so the activity
        // then opens with no search.
        keyword = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(keyword)) {
            // The text has to be put into the field first, because search reads the field rather
            // than the keyword field.
            searchInput.setText(keyword);
            search();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_price_inquiry;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back),() -> closeSelf());
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action),() -> onSearchClick());
        ClickUtils.setThrottledClickListener(province1View,() -> onProvince1Click());
        ClickUtils.setThrottledClickListener(province2View,() -> onProvince2Click());
        ClickUtils.setThrottledClickListener(province3View,() -> onProvince3Click());
        ClickUtils.setThrottledClickListener(province4View,() -> onProvince4Click());
        ClickUtils.setThrottledClickListener(province5View,() -> onProvince5Click());
    }

    private void onProvince1Click() {
        searchInput.setText(province1View.getText().toString());
    }

    private void onProvince4Click() {
        searchInput.setText(province4View.getText().toString());
    }

    private void onProvince5Click() {
        searchInput.setText(province5View.getText().toString());
    }

    private void onProvince2Click() {
        searchInput.setText(province2View.getText().toString());
    }

    private void onSearchClick() {
        search();
    }

    /**
     * Checks run in order, empty text first and then set membership. For example, the text "X" not
     * in provinces shows the dialog and returns, leaving provinceView unchanged and sending no
     * request.
     */
    private void search() {
        keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            errorDialog.show();
            return;
        }
        // HashSet.contains compares whole strings exactly and the text is not trimmed, so a stray
        // space or a different case fails the check.
        if (!provinces.contains(keyword)) {
            errorDialog.show();
            return;
        }
        // The region label changes before the reply arrives, so it can show the new region while
        // the price views still hold the previous result.
        provinceView.setText(keyword);
        // Sends three parameters: a fixed value, the keyword with a decoded prefix in front of it,
        // and the integer 0.
        HttpRequest.request(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}) + keyword)
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        // optJSONObject returns null both when the key is missing and when its
                        // value is not an object, and either case takes the dialog branch.
                        if (data != null && data.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            JSONObject priceInfo = data.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            // optString returns an empty string for a missing key, so an absent
                            // price clears its view instead of throwing.
                            String price4 = priceInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            String price1 = priceInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            String price2 = priceInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            String price3 = priceInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            // The callback is an anonymous class, so it reaches the views through
                            // the static accessors below.
                            getOilPrice1View(OilPriceActivity.this).setText(price1);
                            getOilPrice2View(OilPriceActivity.this).setText(price2);
                            getOilPrice3View(OilPriceActivity.this).setText(price3);
                            getOilPrice4View(OilPriceActivity.this).setText(price4);
                        } else {
                            getErrorDialog(OilPriceActivity.this).show();
                        }
                    }
                });

    }

    private void onProvince3Click() {
        searchInput.setText(province3View.getText().toString());
    }

    private void closeSelf() {
        finish();
    }

    // Keywords accepted by the search
    private static final Set<String> provinces = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{}
    )));

    /**
     * These static accessors return the activity's fields, so each result is null if initViews has
     * not run.
     */
    public static AdSwitch getErrorDialog(OilPriceActivity oilPriceActivity) {
        return oilPriceActivity.errorDialog;
    }

    public static TextView getOilPrice1View(OilPriceActivity oilPriceActivity) {
        return oilPriceActivity.oilPrice1View;
    }

    public static TextView getOilPrice2View(OilPriceActivity oilPriceActivity) {
        return oilPriceActivity.oilPrice2View;
    }

    public static TextView getOilPrice3View(OilPriceActivity oilPriceActivity) {
        return oilPriceActivity.oilPrice3View;
    }

    public static TextView getOilPrice4View(OilPriceActivity oilPriceActivity) {
        return oilPriceActivity.oilPrice4View;
    }
}
