/*
 * Shows one knowledge entry passed in through the launching Intent. initViews builds a vertical
 * list whose adapter starts with no data. initData then reads the serialized KnowledgeBean extra,
 * sets the title from it and hands its detail items to that adapter, so it depends on titleText
 * and adapter already existing. initListeners makes the back button close the screen.
 */
package com.zaltaria.ui.main;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knowledge.detail.KnowledgeDetailAdapter;
import com.app.model2.Knowledge;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.List;

import app.text.Strings.FogDecoder;

import app.usercenter.ClickUtils;

public class LawKnowledgeDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private KnowledgeDetailAdapter adapter;
    private TextView titleText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_law_knowledge_detail;
    }

    @Override
    public void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null data; rows appear only after initData passes the bean's
        // detail list to setData.
        adapter = new KnowledgeDetailAdapter(this,null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra must be present and hold a KnowledgeBean with a non-null title, because the
        // next line reads the title's length without a check.
        Knowledge.KnowledgeBean knowledgeBean = (Knowledge.KnowledgeBean) intent.getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // Titles longer than 10 characters switch to 20 (setTextSize's default unit is sp); a
        // title of exactly 10 characters keeps the layout's size.
        if(knowledgeBean.title.length()>10){
            titleText.setTextSize(20);
        }
        titleText.setText(knowledgeBean.title);
        List<Knowledge.KnowledgeBean.DetailBean> detail = knowledgeBean.detail;
        adapter.setData(detail,true);
    }

    @Override
    public void initListeners() {
        // The back icon goes through a throttled listener, so taps in quick succession call
        // closePage through that throttle rather than directly.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::closePage);
    }

    private void closePage() {
        finish();
    }

}
