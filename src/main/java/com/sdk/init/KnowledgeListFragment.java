package com.sdk.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigSource;
import json.JsonUtils;
import app.text.FogDecoder;

import com.main.core.res.R;
import com.main.knowledge.detail.KnowledgeDetailActivity;
import com.model.knowledge.KnowledgeResponse;
import com.app.ui2.KnowledgeAdapter;
import com.base.common.ui.BaseTaskFragment;

/**
 * 法律知识列表
 */
public class KnowledgeListFragment extends BaseTaskFragment {

    private RecyclerView recyclerView;
    private KnowledgeAdapter adapter;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new KnowledgeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_law_knowledge;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new KnowledgeAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener((view, position) -> {
            openKnowledgeDetail(view, position);
        });
    }

    @Override
    public void initData() {
        loadKnowledge();
    }

    private void loadKnowledge() {
        String knowledge = ConfigSource.getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        KnowledgeResponse knowledgeResponse = JsonUtils.fromJson(knowledge, KnowledgeResponse.class);
        if (knowledgeResponse != null) {
            adapter.setData(knowledgeResponse.knowledge, true);
        }
    }

    private void openKnowledgeDetail(View view, int position) {
        KnowledgeResponse.KnowledgeBean knowledgeBean = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), KnowledgeDetailActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), knowledgeBean);
        startActivity(intent);
    }

}
