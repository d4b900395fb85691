/*
 * Looks up fuel prices for a province typed into a search box. initViews binds four price labels,
 * the search field, a province label and an error dialog, and initListeners points the back button
 * at goBack and the action button at onSearch. A search reads the typed text and shows the dialog
 * if the text is empty or not in PROVINCES. Otherwise it shows the province and sends an HTTP
 * request carrying the keyword. The callback then fills the four labels from a nested JSON object
 * in the response. The search uses the view and dialog fields that initViews assigns.
 */
package com.app.tools2;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.ads12.SearchErrorDialog;
import app.launcher.SessionHelper;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;

import com.zaltafen.lemu.HttpRequest;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 *文件名：OilPriceActivity
 *描述：油价查询
 */
public class OilPriceActivity
       extends BaseActivity {


    private void goBack(){
        finish();
    }



    //region 搜索相关
    private String keyword;
    private TextView oilPrice1View;
    private TextView oilPrice2View;
    private TextView oilPrice3View;
    private TextView oilPrice4View;
    private EditText searchEdit;
    private TextView provinceView;
    /**
     * One dialog is reused for every failure: empty input, a keyword outside PROVINCES, or a
     * response without the expected nested object.
     */
    private SearchErrorDialog dialog;
    private void onSearch(){
        querySearch();
    }
    private void querySearch(){
        keyword = searchEdit.getText().toString();
        // The emptiness check comes first, so empty input shows the dialog without a set lookup or
        // request.
        if (TextUtils.isEmpty(keyword)) {
            dialog.show();
            return;
        }
        // Only an exact, case-sensitive match against a set entry sends a request. Any other text
        // falls to the else branch and shows the dialog.
        if(PROVINCES.contains(keyword)){
            // The label is set before the request is sent, so it shows the new province even if
            // the response later fails.
            provinceView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
            String baseUrl = SessionHelper.buildTokenPath();
            final String requestPath = FogDecoder.decode(new byte[]{}, new byte[]{});
            // The request path joins the session token path with a fixed path. The second
            // parameter is the keyword appended to a fixed prefix.
            HttpRequest.create(baseUrl, requestPath)
                    .param(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                    .param(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}) + keyword)
                    .param(FogDecoder.decode(new byte[]{}, new byte[]{}), 0)
                    .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                @Override public void onResponse(JSONObject result) {
                    super.onResponse(result);
                    // A null result or a missing nested object shows the dialog and returns,
                    // leaving the previous prices on screen.
                    if(result==null || result.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}))==null){
                        dialog.show();
                        return;
                    }
                    JSONObject resultJSONObject = result.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString returns an empty string for a missing key, so a missing price
                    // clears its label instead of throwing.
                    String price4 = resultJSONObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    String price1 = resultJSONObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    String price2 = resultJSONObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    String price3 = resultJSONObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    oilPrice1View.setText(price1);
                    oilPrice2View.setText(price2);
                    oilPrice3View.setText(price3);
                    oilPrice4View.setText(price4);
                }
            });
        }else{
            dialog.show();
        }
    }
    /**
     * The HashSet is wrapped as unmodifiable, so lookups are hashed and no code can change the set
     * after class initialisation.
     */
    private static final Set<String> PROVINCES;
    static {
        Object result = new HashSet<>(Arrays.asList(new String[]{}));
        PROVINCES = Collections.unmodifiableSet((HashSet<String>) result);
    }
    //endregion 搜索相关

    @Override
    public void initViews() {
        oilPrice1View = findViewById(R.id.tv_oil_price_1);
        oilPrice2View = findViewById(R.id.tv_oil_price_2);
        oilPrice3View = findViewById(R.id.tv_oil_price_3);
        oilPrice4View = findViewById(R.id.tv_oil_price_4);
        searchEdit = findViewById(R.id.et_search);
        provinceView = findViewById(R.id.tv_province);
        // Created once here and reused for every search instead of being built on each failure.
        dialog = new SearchErrorDialog(this, 0);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_price_inquiry_v2;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back),this::goBack);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action),this::onSearch);
        
    }
}
