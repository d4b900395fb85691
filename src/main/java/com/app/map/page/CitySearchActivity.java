/*
 * A city picker screen: it lists city names, narrows the list to names containing the typed text,
 * and hands the tapped city back to the calling screen as an activity result. initViews builds the
 * vertical list and its adapter over the cities list. initListeners then wires the search box, the
 * item taps and the back icon. It uses the adapter and input created in initViews, so it must run
 * after them.
 */
package com.app.map.page;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.elsarix.poperoki.niwutat.R;
import com.obviza.map.ui.BaseActivity;
import com.app.adapter.CitySimpleAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

public class CitySearchActivity extends BaseActivity {

    private RecyclerView cityList;

    private EditText searchInput;

    private CitySimpleAdapter adapter;

    /**
     * Source list for filtering. The adapter starts on this same list, and it is restored here
     * when the search box is cleared.
     */
    private List<String> cities = Arrays.asList();

    /**
     * Last trimmed search text, kept so clearing the box can tell whether a filtered view needs
     * resetting.
     */
    private String query;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        cityList = findViewById(R.id.recyclerView);
        searchInput = findViewById(R.id.ed_city);

        cityList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new CitySimpleAdapter(this, cities);
        cityList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_search_city;
    }

    @Override
    public void initListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming makes whitespace-only input count as empty.
                String text = s.toString().trim();
                // With no cities there is nothing to filter, and query is left unchanged.
                if (cities == null || cities.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    // Reloads the full list only when going from a non-empty query to empty, e.g.
                    // typing "B" then deleting it. Repeated empty edits skip the reload.
                    if (!TextUtils.isEmpty(query)) {
                        adapter.setData(cities, true);
                    }

                    query = text;
                    return;
                }
                query = text;
                // The match is a case-sensitive substring test: "Ber" keeps "Berlin", but "ber"
                // does not.
                List<String> menuList = cities.stream().filter(menuResponseDto -> {
                    return menuResponseDto.contains(text);
                }).collect(Collectors.toList());
                adapter.setData(menuList, true);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current, possibly filtered, data, not cities.
                String city = adapter.getItem(position);
                Intent intent = new Intent();
                // The caller reads the city from this intent under the key returned by
                // FogDecoder.decode.
                intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), city);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Back closes the screen without setting a result, through ClickUtils' throttled listener.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

}
