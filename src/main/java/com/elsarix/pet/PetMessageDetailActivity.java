/*
 * Shows one pet message by reading a PetMessageList.ListBean from the launching Intent and filling
 * the name and introduction text views, plus a vertical list of its features through
 * FeatureAdapter. initData writes to the views bound in initViews, so initViews must run first.
 */
package com.elsarix.pet;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.res.R;
import com.obviza.map.ui.BaseActivity;
import com.quararo.ui.adapter.FeatureAdapter;
import com.data.model.bean.PetMessageList;

import app.usercenter.ClickUtils;

public class PetMessageDetailActivity extends BaseActivity {
    private TextView nameText, contentText;
    private RecyclerView recyclerView;
    private FeatureAdapter adapter;

    @Override
    public void initViews() {
        nameText = findViewById(R.id.tv_name);
        contentText = findViewById(R.id.tv_content);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData() {
        // The extra's key is this class's simple name, so the caller must store the bean under
        // that exact key; if the extra is missing, bean is null and the next line throws.
        PetMessageList.ListBean bean = (PetMessageList.ListBean) getIntent().getSerializableExtra(getClass().getSimpleName());
        nameText.setText(bean.json.name);
        contentText.setText(bean.json.introduce);
        adapter = new FeatureAdapter(this, bean.json.feature);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pet_message_detail;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);
    }
}
