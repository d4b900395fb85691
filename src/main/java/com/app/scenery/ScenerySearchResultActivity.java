package com.app.scenery;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.scenery.SceneryResponse;
import com.zaltafen.lemu.HttpRequest;
import you.yylxtour.xing.R;
import com.travel.pages.SceneryDetailActivity;
import com.obviza.map.ui.BaseActivity;
import com.app.common2.SceneryAdapter;

import app.ads12.SearchErrorDialog;
import app.launcher.SessionHelper;
import app.text.FogDecoder;
import app.usercenter.ClickUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ScenerySearchResultActivity extends BaseActivity {


    private EditText searchEdit;
    private RecyclerView recyclerView;
    private SceneryAdapter adapter;
    private TextView tipsView;
    private SearchErrorDialog loadingHelper;
    private String keyword;
    private String searchType;
    private String pageTitle;
    private TextView titleView;

    private static final Set<String> ALLOWED_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            new String[]{}
    )));

    @Override
    public void initViews() {
        searchEdit = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        tipsView = findViewById(R.id.tv_tips);
        loadingHelper = new SearchErrorDialog(this,0);

        adapter = new SceneryAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        searchType = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        keyword = getIntent().getStringExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        searchEdit.setText(keyword);
        requestSearch();
    }

    private void requestSearch() {
        HttpRequest request = HttpRequest.create(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}));
        request.addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (searchType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            request.addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        }else if (searchType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            request.addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        }else {
            request.addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        }
        request.addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        request.execute(new HttpRequest.JsonCallback<SceneryResponse>(SceneryResponse.class) {
            @Override
            public void onSuccess(SceneryResponse bean) {
                super.onSuccess(bean);
                if (bean != null && bean.result != null && bean.result.list != null && !bean.result.list.isEmpty()) {
                    if (searchType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                        tipsView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + bean.result.list.size() + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                   else if (searchType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                        tipsView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + bean.result.list.size() + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                else {
                        tipsView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}) + bean.result.list.size() + FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    adapter.setData(bean.result.list, true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenery_search_result;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::onBackClicked);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), this::onSearchClicked);

        adapter.setOnItemClickListener(this::onItemClicked);

    }

    private void onBackClicked() {
        finish();
    }

    private void onSearchClicked() {
        keyword = searchEdit.getText().toString();
        requestSearch();
    }

    private void onItemClicked(View view, int position) {
        SceneryResponse.ResultBean.ListBean item = adapter.getItem(position);
        Intent intent = new Intent(this, SceneryDetailActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }
}
