/*
 * Shows a searchable list of cities read from a bundled asset and reports the chosen city on the
 * event bus before closing. initViews binds the list, search box and a permission prompt row.
 * initData hands loadCities and showCities to ThreadUtils.runAsync as the work and the result
 * step. showCities stores the full list that the search watcher filters. Tapping a city posts it
 * as an ApiResult, and a granted permission from the prompt row posts an ApiResult with no
 * payload; both then finish the activity.
 */
package com.app.city.select;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.app.video.ApiResult;
import com.app.data.bean2.Province;
import com.app.region.model.City;
import com.obviza.map.ui.BaseActivity;
import com.base.adapter.CityAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.text.FogDecoder;

import app.eventbus.EventBus;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.util6.AssetUtils;

import app.common.ThreadUtils;

import app.permission.PermissionHelper;

import you.yylxtour.xing.R;

public class CitySelectActivity extends BaseActivity {

    private RecyclerView cityList;
    private CityAdapter adapter;
    private EditText searchBox;
    private List<City> allCities;
    private String keyword;

    @Override
    public void initViews() {
        // The prompt row is hidden when the permission is already granted and shown otherwise;
        // tapping it starts the permission request wired in initListeners.
        if(PermissionHelper.isPermissionGranted(this, FogDecoder.decode(new byte[]{}, new byte[]{}))){
            findViewById(R.id.llliilill50).setVisibility(View.GONE);

        }else{
            findViewById(R.id.llliilill50).setVisibility(View.VISIBLE);
        }
        cityList = findViewById(R.id.lilllili24);
        searchBox = (EditText)findViewById(R.id.iiillll3);

        cityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        adapter = new CityAdapter();
        cityList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // allCities stays null until showCities runs, so any search typed before loading finishes
        // is ignored.
        ThreadUtils.runAsync(this::loadCities, this::showCities);
    }

    // Reads the bundled city groups and flattens them into one list
    private List loadCities() {
        String json = AssetUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        List<Province> groups = (List<Province>) JsonUtils.fromJson(json, new TypeToken<List<Province>>() {}.getType());
        List<City> list = new ArrayList<>();
        // A null or empty parse result gives an empty list rather than null, so showCities always
        // receives a list.
        if (groups != null && !groups.isEmpty()) {
            for (Province group : groups) {
                list.addAll(group.city);
            }
        }
        return list;
    }

    private void showCities(List    cityGroups) {
        // allCities keeps the unfiltered list and is the source for every later search, while the
        // adapter may show a filtered subset.
        allCities = cityGroups;
        adapter.setData(cityGroups);
    }

    @Override
    public void initListeners() {

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so a query of only spaces counts as
                // empty.
                String target = s.toString().trim();
                if (allCities != null && !allCities.isEmpty()) {
                    if (TextUtils.isEmpty(target)) {
                        // keyword remembers the last query. The full list is restored only when a
                        // non-empty query is cleared, so typing "ab" and deleting it resets the
                        // adapter once, and further empty edits do nothing.
                        if (!TextUtils.isEmpty(keyword)) {
                            adapter.setData(allCities);
                        }
                        keyword = target;
                        return;
                    }
                    keyword = target;
                    // Case-sensitive substring match on the city name. For example, "an" keeps
                    // "Xian" but not "Anshan".
                    List<City> filtered = allCities.stream().filter(item -> item.name.contains(target)).collect(Collectors.toList());
                    adapter.setData(filtered);
                }
            }
        });

        adapter.setOnCityClickListener(city -> selectCity(city));
        ClickUtils.setThrottledClickListener(findViewById(R.id.lilll9),this::finish);
        ClickUtils.setThrottledClickListener(findViewById(R.id.llliilill50),this::requestLocationPermission);

    }

    private void selectCity(City city) {

        // The transformed city is posted under a decoded key, and the activity closes at once, so
        // at most one selection is sent per tap.
        ApiResult apiResult = new ApiResult(FogDecoder.decode(new byte[]{}, new byte[]{}), city.transform());
        EventBus.getDefault().post(apiResult);
        finish();
    }
    private void requestLocationPermission() {
        PermissionHelper.requestGroupFivePermissions(this, (permissions, grantResults) -> {
            onPermissionResult(permissions, grantResults);
        });
    }


    private void onPermissionResult(String[] permissions, int[] grantResults) {
        // -1 is PackageManager.PERMISSION_DENIED. Only the first result is checked, and any other
        // value posts a result with a null payload and closes the screen.
        if(grantResults[0]!=-1){
            ApiResult apiResult = new ApiResult(FogDecoder.decode(new byte[]{}, new byte[]{}), null);
            EventBus.getDefault().post(apiResult);
            finish();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean needsStatusBarPadding() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.iill;
    }
}
