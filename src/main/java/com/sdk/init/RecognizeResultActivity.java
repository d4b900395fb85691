package com.sdk.init;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.select.NetworkClient;
import api.AdSwitch;
import app.core2.ImageLoader;
import app.ui2.LoadingDialog;
import json.JsonUtils;
import app.permission.PermissionHelper;
import app.text.FogDecoder;
import app.ui3.ToastUtils;
import app.usage.ResultObserver;
import app.usercenter.ClickUtils;

import com.obviza.map.ui.BaseActivity;
import com.app.common.constant.ToastType;
import com.main.core.res.R;
import com.app.recognize.bean.CommonResultResponse;
import com.recognition.adapter.ResultAdapter;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class RecognizeResultActivity extends BaseActivity {


    private static final int IMAGE_REQUEST_CODE = 1;
    private TextView contentText;
    private ImageView imageView;
    private TextView nameText;
    private RecyclerView recyclerView;
    private ResultAdapter adapter;
    private LoadingDialog loadingDialog;
    private int searchType;

    @Override
    public void initViews() {
        imageView = findViewById(R.id.imageIv);
        contentText = findViewById(R.id.tv_content);
        nameText = findViewById(R.id.tv_name);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ResultAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadingDialog = new LoadingDialog(this);
        CommonResultResponse recognizeResponse = (CommonResultResponse) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        searchType = getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        showResult(recognizeResponse);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_index_detail;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), this::onActionClick);
    }

    private void onActionClick() {
        requestPermission();
    }

    private void requestPermission() {
        PermissionHelper.requestGroupOnePermissions(this, isGranted -> {
            onPermissionResult(isGranted);
        });
    }

    private void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            Intent intent = new Intent(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @annotation.ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap imageBitmap = (Bitmap) extras.get(FogDecoder.decode(new byte[]{}, new byte[]{}));

                if (imageBitmap != null) {
                    loadingDialog.show();
                    String base64 = encodeBitmap(imageBitmap);
                    // the search type picks the recognition request
                    if (searchType == 1) {
                        recognizeImageTypeOne(base64);
                    } else if (searchType == 2) {
                        recognizeImageTypeTwo(base64);
                    } else {
                        recognizeImageDefault(base64);
                    }
                }
            }
        }
    }

    /**
     * Base64编码
     *
     * @param bitmap 图片
     * @return Base64编码后的字符串
     */
    private String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    private void recognizeImageDefault(String base64) {
        AdSwitch adSwitch = NetworkClient.create2(AdSwitch.class);
        adSwitch.recognizeByMode3(base64, 7)
                .compose(NetworkClient.getInstance().resultTransformer(new ResultObserver<CommonResultResponse>() {
                    @Override
                    public void onSuccess(CommonResultResponse t) {
                        handleResult(t);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.showToast(ToastType.ERROR, FogDecoder.decode(new byte[]{},
                                new byte[]{}) + code + FogDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadingDialog.dismiss();
                    }
                }));
    }

    private void recognizeImageTypeOne(String base64) {
        AdSwitch adSwitch = NetworkClient.create2(AdSwitch.class);
        adSwitch.recognizeByMode1(base64, 7)
                .compose(NetworkClient.getInstance().resultTransformer(new ResultObserver<CommonResultResponse>() {
                    @Override
                    public void onSuccess(CommonResultResponse t) {
                        handleResult(t);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.showToast(ToastType.ERROR, FogDecoder.decode(new byte[]{},
                                new byte[]{}) + code + FogDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadingDialog.dismiss();
                    }
                }));
    }

    private void recognizeImageTypeTwo(String base64) {
        AdSwitch adSwitch = NetworkClient.create2(AdSwitch.class);
        adSwitch.recognizeByMode2(base64, 7, 7)
                .compose(NetworkClient.getInstance().resultTransformer(new ResultObserver<CommonResultResponse>() {
                    @Override
                    public void onSuccess(CommonResultResponse t) {
                        handleResult(t);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.showToast(ToastType.ERROR, FogDecoder.decode(new byte[]{},
                                new byte[]{}) + code + FogDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadingDialog.dismiss();
                    }

                }));
    }

    private void handleResult(CommonResultResponse recognizeResponse) {
        FogDecoder.decode(new byte[]{}, new byte[]{});
        String response = FogDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.toJson(recognizeResponse);
        List<CommonResultResponse.CommonResultBean> data = recognizeResponse.getResult();
        if (data == null || data.isEmpty()) {
            ToastUtils.showToast(ToastType.ERROR,
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            loadingDialog.dismiss();
        } else if (data.size() == 1 && data.get(0).getBaike_info() != null && TextUtils.isEmpty(data.get(0).getBaike_info().getBaike_url()) && TextUtils.isEmpty(data.get(0).getBaike_info().getImage_url()) && TextUtils.isEmpty(data.get(0).getBaike_info().getDescription())) {
            ToastUtils.showToast(ToastType.ERROR,
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            loadingDialog.dismiss();
        } else {
            showResult(recognizeResponse);
            loadingDialog.dismiss();
        }
    }

    private void showResult(CommonResultResponse response) {
        List<CommonResultResponse.CommonResultBean> data = response.getResult();
        CommonResultResponse.CommonResultBean resultBean = data.get(0);
        if (resultBean.getBaike_info() == null) {
            nameText.setText(resultBean.getName());
            ImageLoader.loadImageResource(imageView, R.mipmap.ic_empty_pic);
            contentText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (TextUtils.isEmpty(resultBean.getBaike_info().getImage_url())) {
                ImageLoader.loadImageResource(imageView, R.mipmap.ic_empty_pic);
            } else {
                ImageLoader.loadImageSimple(imageView, resultBean.getBaike_info().getImage_url());
            }
            nameText.setText(resultBean.getName());
            contentText.setText(TextUtils.isEmpty(resultBean.getBaike_info().getDescription()) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : resultBean.getBaike_info().getDescription());
        }
        adapter.setData(data, true);
    }
}
