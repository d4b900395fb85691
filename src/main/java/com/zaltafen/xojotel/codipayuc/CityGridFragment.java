package com.zaltafen.xojotel.codipayuc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.travel.search.PoiSearchResultActivity;
import com.app.tools.ColorItemAdapter;
import com.ralnoren.izudiwu.ThemeIcon;
import com.shared.bean.LocationDetail;

import java.util.ArrayList;
import java.util.List;

import app.media.MapAuthManager;

import app.ads6.AdGate;

import app.text.FogDecoder;

import app.permission.PermissionHelper;

import you.yylxtour.xing.R;

public class CityGridFragment extends BaseTaskFragment {

    private RecyclerView recycler;
    private TextView cityText;
    private ColorItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.iiilil8;
    }

    private List<ThemeIcon> buildItems() {
        List<ThemeIcon> dataList = new ArrayList<>();
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.lllililll9,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.iiillliiil0,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.iiillliiil8,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.iiillliiil2,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.lllililll8,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.iiillliiil3,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.lllilillll,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.lllililll7,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        dataList.add(new ThemeIcon(FogDecoder.decode(new byte[]{}, new byte[]{}),
                R.mipmap.lllililll4,
                FogDecoder.decode(new byte[]{}, new byte[]{})));
        return dataList;
    }

    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationData().observe(this, new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail myLocation) {
                // 移除监听器
                MapAuthManager.getInstance().getLocationData().removeObserver(this);

                getCityText(CityGridFragment.this).setText(myLocation.city);
            }});

        AdGate.clickWithAd(getActivity(), cityText, () -> showAd());

        adapter.setOnItemClickListener((view, position) -> onItemClick(view,position));

    }

    private void onItemClick(View view, int position){
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> openItemWithAd(position));
    }

    private void openItemWithAd(int position){
        AdGate.showAdThen(getActivity(), () -> startDetail(position));
    }

    private void startDetail(int position) {
        ThemeIcon item = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), PoiSearchResultActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), item.key);
        startActivity(intent);
    }

    @Override
    public void initData() {
        if(PermissionHelper.hasGroupFivePermissions(getActivity())){
            MapAuthManager.getInstance().getConfig().pause();
        }else{
            cityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initViews() {
        recycler = (RecyclerView) findView(R.id.lilllili24);
        cityText = (TextView) findView(R.id.iiiillilil58);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ColorItemAdapter(getActivity(),buildItems());
        recycler.setAdapter(adapter);
    }

    public static TextView getCityText(CityGridFragment page){
        return page.cityText;
    }

    private void showAd(){
        MapAuthManager.getInstance().runWithPermission(getActivity(), ()-> {});
    }

}
