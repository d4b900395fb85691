package com.obviza.uhevakosi.naji;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui2.LemmaListAdapter;
import com.base.common.ui.BaseTaskFragment;
import com.app.data.bean2.ItemListResponse;
import com.zaltafen.lemu.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obviza.pux.recognition.BaikeDetailActivity;

import app.text.FogDecoder;

import device.DeviceUtils;

import app.launcher.SessionHelper;

import you.yylxtour.xing.R;

/**
 * 列表Fragment
 */

public class LemmaListFragment extends BaseTaskFragment {
    private int page = 1;       //请求的页码
    private SmartRefreshLayout refreshLayout;   //下拉刷新组件
    private LemmaListAdapter adapter;   //适配器

    @Override
    public void initViews() {
        RecyclerView rv = (RecyclerView) findView(R.id.lilllili24);
        refreshLayout = (SmartRefreshLayout) findView(R.id.lilllili29);
        refreshLayout.㾕(false);
        adapter = new LemmaListAdapter(getActivity(), null);
        //列表视图
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListeners() {
        //列表子项点击事件
        adapter.setOnItemClickListener((v, position) -> {
            onItemClick(v, position);
        });
        //刷新事件
        refreshLayout.ᇓ(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.liililil7;
    }

    /**
     * 刷新事件方法（加载下一页数据）
     */
    private void onRefresh(DeviceUtils refreshLayout) {
        page++;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        HttpRequest.get(SessionHelper.buildTokenPath(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .addParam(FogDecoder.decode(new byte[]{}, new byte[]{}), page)
                .execute(new HttpRequest.JsonCallback<ItemListResponse>(ItemListResponse.class) {
                    @Override
                    public void onSuccess(ItemListResponse data) {
                        super.onSuccess(data);
                        //添加到适配器中刷新列表
                        adapter.setData(data.list, false);
                        refreshLayout.ᒹ();
                    }

                    @Override
                    public void onError(int code, String message, String body) {
                        super.onError(code, message, body);
                        //失败的页码不算数，下次仍请求这一页
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.ᒹ();
                    }
                });
    }

    /**
     * 列表子项点击事件方法
     */
    private void onItemClick(View v, int position) {
        ItemListResponse.ListBean bean = adapter.getItem(position);//获取子项对应的数据
        //跳转详情页面
        Intent intent = new Intent(getActivity(), BaikeDetailActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), bean);
        startActivity(intent);
    }
}
