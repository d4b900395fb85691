package com.travel.plan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.widget2.ItemViewHolder;
import com.base.common.ui.BaseTaskFragment;
import com.app.feature.bean.ItemRecord;
import com.app.video.ApiResult;
import com.shared.bean.LocationDetail;
import com.app.util.KeyboardUtils;
import com.module.search.AddressSearchActivity;
import com.quararo.suggestion.adapter.SuggestionAdapter;
import com.app.track.TrackListActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.AppPrefs;
import app.media.MapAuthManager;
import app.text.FogDecoder;
import app.ui3.ToastUtils;
import app.usercenter.ClickUtils;
import ads.nativead.DateUtils2;
import json.JsonUtils;

import you.yylxtour.xing.R;

public class CreatePlanFragment extends BaseTaskFragment {
    private MapView mapView;
    private TextView statusText;
    private List<ItemRecord> planList;
    private ImageView saveButton;
    private EditText nameInput;
    private LinearLayout formLayout;
    private RelativeLayout progressLayout;
    private TextView dateText;
    private ActivityResultLauncher<Intent> pickLauncher;
    private SuggestionAdapter suggestionAdapter;
    private RecyclerView recyclerView;
    private ItemRecord currentPlan;
    private List<SuggestionResult.SuggestionInfo> suggestionList;
    private TextView addDayText;

    @Override
    public void initViews() {
        mapView=(MapView) findView(R.id.liilliiii11);
        statusText=(TextView) findView(R.id.iiiillilil50);
        saveButton=(ImageView) findView(R.id.iiliii1l);
        initFormViews();
        initListViews();
    }

    private void initFormViews() {
        nameInput=(EditText) findView(R.id.iillilli0);
        formLayout=(LinearLayout) findView(R.id.llliilill69);
        ClickUtils.setThrottledClickListener(findView(R.id.llil98),()->{
            submitPlanName();
        });
    }

    private void initListViews() {
        addDayText=(TextView) findView(R.id.iiililiill55);
        progressLayout=(RelativeLayout) findView(R.id.lilllili81);
        dateText=(TextView) findView(R.id.liililil80);
        recyclerView=(RecyclerView) findView(R.id.lilllili24);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        suggestionAdapter=new SuggestionAdapter(getActivity(),null);
        recyclerView.setAdapter(suggestionAdapter);

        SpannableString spannableString = new SpannableString(addDayText.getText().toString());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
        addDayText.setText(spannableString);
        ClickUtils.setThrottledClickListener(addDayText,()->{
            addDay();
        });
        ClickUtils.setThrottledClickListener(findView(R.id.liililil58),()->{
            saveCurrentPlan();
        });
        ClickUtils.setThrottledClickListener(findView(R.id.iiiillilil83),()->{
            saveDayPlan();
        });
        ClickUtils.setThrottledClickListener(findView(R.id.llil9l),()->{
            removeLastSuggestion();
        });
        suggestionAdapter.setOnItemChildClickListener((view, holder, position) -> {
            onDayItemClick(view,holder,position);
        });

        pickLauncher=registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onSuggestionPicked(result)
        );

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getFragmentView(CreatePlanFragment.this).getWindowVisibleDisplayFrame(r);
                int screenHeight = getRootViewOf(CreatePlanFragment.this).getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                boolean isKeyboardOpen = keypadHeight > screenHeight * 0.15;

                // 键盘收起时重新布局
                if (!isKeyboardOpen) {
                    getContentViewOf(CreatePlanFragment.this).requestLayout();
                }
            }
        });
    }

    public static View getFragmentView(CreatePlanFragment fragment) {
        return fragment.rootView;
    }

    public static View getRootViewOf(CreatePlanFragment fragment) {
        return fragment.rootView;
    }

    public static View getContentViewOf(CreatePlanFragment fragment) {
        return fragment.rootView;
    }

    @Override
    public void initData() {
        planList= AppPrefs.getInstance().getTrackItems();
        resetForm();
        if (MapAuthManager.getInstance().hasPermission(getActivity())){
            MapAuthManager.getInstance().getConfig().pause();
        }
        MapAuthManager.getInstance().requestApproval(mapView, message -> onStatusMessage(message));

    }

    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationData().observe(this, new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail point) {
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(point.latitude,point.longitude)));
                MapAuthManager.getInstance().getConfig().attachLayer(mapView,point);
            }
        });
        ClickUtils.setThrottledClickListener(saveButton,()->{
           checkLoginAndOpen();
        });
        nameInput.setOnKeyListener((v, keyCode, event) -> {
           return onEnterKey(v,keyCode,event);
        });
    }

    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // 处理回车键事件
                KeyboardUtils.hideKeyboard( nameInput);
                return true;
            }
        }
        return false;
    }


    /**
     * 提交当前计划
     */
    private void saveCurrentPlan() {
        SuggestionResult.SuggestionInfo firstItem=suggestionAdapter.dataList.get(0);
        if (firstItem==null){
            ToastUtils.showToast(getActivity(),FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        List<SuggestionResult.SuggestionInfo> currList = new ArrayList<>(suggestionAdapter.dataList);
        currentPlan.detailBeanList.add(currList);
        planList.add(0,currentPlan);
        AppPrefs.getInstance().saveItems(planList);
        ToastUtils.showToast(getActivity(),FogDecoder.decode(new byte[]{}, new byte[]{}));
        resetForm();
        saveButton.performClick();
    }

    /**
     * 保存每日计划
     */
    private void saveDayPlan() {
        SuggestionResult.SuggestionInfo firstItem=suggestionAdapter.dataList.get(0);
        if (firstItem==null){
            ToastUtils.showToast(getActivity(),FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        List<SuggestionResult.SuggestionInfo> currList = new ArrayList<>(suggestionAdapter.dataList);
        currentPlan.detailBeanList.add(currList);
        showDayStep(currentPlan.detailBeanList.size());
    }

    /**
     * 提交计划名称
     */
    private void submitPlanName() {
        currentPlan.planName=nameInput.getText().toString();
        currentPlan.date= DateUtils2.formatDate(new Date(System.currentTimeMillis()),FogDecoder.decode(new byte[]{}, new byte[]{}));
        showDayStep(0);
    }

    /**
     * 添加一个新的一天
     */
    private void addDay() {
        currentPlan.detailBeanList.add(null);
        showDayStep(currentPlan.detailBeanList.size());
    }

    /**
     * 在列表末尾添加一个空项
     */
    private void removeLastSuggestion() {
        if (suggestionAdapter.dataList.get(suggestionAdapter.dataList.size()-1)==null){
            ToastUtils.showToast(getActivity(),FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (suggestionAdapter.dataList.size()==1){
            suggestionAdapter.addItem(null,suggestionAdapter.dataList.size());
            suggestionAdapter.notifyDataSetChanged();
        }else {
            suggestionAdapter.addItem(null,suggestionAdapter.dataList.size());
        }
    }

    /**
     * 点击条目时打开地点选择
     */
    private void onDayItemClick(View view, ItemViewHolder holder, int position) {
        if (view.getId()==R.id.liililil5l){
            Intent intent=new Intent(getActivity(),AddressSearchActivity.class);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}),position);
            pickLauncher.launch(intent);
        }
    }

    /**
     * 选择回调，更新数据源
     */
    private void onSuggestionPicked(ActivityResult result) {
        if (result.getResultCode()== Activity.RESULT_OK){
            Intent data = result.getData();
            if (data!=null){
                int position=data.getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}),0);
                SuggestionResult.SuggestionInfo info=data.getParcelableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
                suggestionAdapter.setItem(info,position);
            }
        }
    }

    /**
     * 展示某一天数据
     */
    private void showDayStep(int index) {
        formLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        String dataStr=String.format(FogDecoder.decode(new byte[]{}, new byte[]{}),index+1);
        dateText.setText(dataStr);
        if (suggestionList==null){
            suggestionList=new ArrayList<>();
        }else {
            suggestionAdapter.clear();
        }
        suggestionList.clear();
        suggestionList.add(null);
        suggestionAdapter.setData(suggestionList,true);
    }

    /**
     * 重置
     */
    private void resetForm() {
        formLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        nameInput.setText("");
        currentPlan=new ItemRecord();
        currentPlan.detailBeanList=new ArrayList<>();
    }


    private boolean onStatusMessage(Message msg){
        ApiResult apiResult=(ApiResult)msg.obj;
        String status=JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}),apiResult.code,apiResult.message);
        statusText.setText(status);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liililil4;
    }

    private void checkLoginAndOpen() {
        MapAuthManager.getInstance().runWithPermission(getActivity(),()->{
            openTargetActivity();
        });
    }

    // 真正的跳转逻辑
    private void openTargetActivity() {
        startActivity(new Intent(getActivity(), TrackListActivity.class));
    }
}
