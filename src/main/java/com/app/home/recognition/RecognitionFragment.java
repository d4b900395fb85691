package com.app.home.recognition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sdk.init.RecognizeResultActivity;
import com.base.common.ui.BaseTaskFragment;
import com.app.recognize.bean.CommonResultResponse;
import com.resources.main.generated.R;
import com.app.common.constant.ToastType;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.ui2.LoadingDialog;

import app.text.FogDecoder;

import app.ads.select.NetworkClient;

import api.AdSwitch;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.usage.ResultObserver;

import app.ads8.TokenStore;

import app.permission.PermissionHelper;

import annotation.ParamAnnotation;

import app.annotation.UiAnnotation;

public class RecognitionFragment extends BaseTaskFragment {

    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 1001;

    private String sourceType = FogDecoder.decode(new byte[]{}, new byte[]{});

    private LoadingDialog progressDialog;
    private int searchMode;



    @Override
    public int getLayoutId() {
        if (sourceType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.layout.fragment_new_index;
        } else {
            return R.layout.fragment_new_index_v2;
        }
    }


    @Override
    public void initViews() {
        progressDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void initData() {
        if (TokenStore.getInstance().isExpired()){
            TokenStore.getInstance().fetchAndSaveToken();
        }
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(
                findView(R.id.tv_content),
                () -> setModeOne());

        ClickUtils.setThrottledClickListener(
                findView(R.id.rl_content_1),
                () -> setModeTwo());

        ClickUtils.setThrottledClickListener(
                findView(R.id.rl_content_2),
                () -> setModeThree());
    }


    public static Fragment newInstance(String sourceType){
        Bundle bundle = new Bundle();
        Fragment fragment = new RecognitionFragment();
        bundle.putString(FogDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    @ParamAnnotation
    public View onCreateView(@NonNull @UiAnnotation LayoutInflater inflater, @Nullable @ParamAnnotation ViewGroup container, @Nullable @ParamAnnotation Bundle savedInstanceState) {
        if (getArguments() != null) {
            sourceType = getArguments().getString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 根据来源类型选择识别模式（1 或 2）
     */
    private void setModeOne(){
        if (sourceType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchMode = 1;
        } else {
            searchMode = 2;
        }
        checkPermissionAndPick();
    }

    /**
     * 根据来源类型选择识别模式（2 或 1）
     */
    private void setModeTwo(){
        if (sourceType.equalsIgnoreCase(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchMode = 2;
        } else {
            searchMode = 1;
        }
        checkPermissionAndPick();
    }

    /**
     * 模式3
     */
    private void setModeThree(){
        searchMode = 3;
        checkPermissionAndPick();
    }

    /**
     * 先检查权限，如果已授予，则直接启动获取图片的页面；否则弹出权限说明对话框。
     */
    private void checkPermissionAndPick() {
        if (PermissionHelper.hasGroupOnePermissions(getActivity())) {
            Intent cameraIntent = new Intent(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } else {
            PermissionHelper.checkWithCallback(getActivity(),
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    () -> requestCameraPermission()
            );
        }
    }

    private void requestCameraPermission() {
        PermissionHelper.requestGroupOnePermissions(getActivity(), granted -> onCameraPermissionResult(granted));
    }

    /**
     * 权限申请回调处理
     */
    private void onCameraPermissionResult(boolean granted) {
        if (granted) {
            Intent cameraIntent = new Intent(FogDecoder.decode(new byte[]{}, new byte[]{}));
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        }
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            Bitmap imageBitmap = (Bitmap) extras.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (imageBitmap != null) {
                progressDialog.show();
                String base64 = bitmapToBase64(imageBitmap);
                if (searchMode ==1){
                    uploadImageByMode1(base64);
                } else if (searchMode == 2) {
                    uploadImageByMode2(base64);
                } else {
                    uploadImageByMode3(base64);
                }

            }
        }
    }

    /**
     * 直接将Bitmap转换成Base64字符串
     * @param bitmap 待转换的图片Bitmap
     * @return 图片的Base64字符串（JPEG格式，质量80%）
     */
    private String bitmapToBase64(Bitmap bitmap) {
        // 1. 创建一个字节输出流
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 2. 将Bitmap压缩到输出流中
        //    - CompressFormat.JPEG：输出格式，JPEG适合照片，有损压缩，文件较小。
        //    - 80：压缩质量，范围0-100。值越小，文件越小，但图片质量可能越差。
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

        // 3. 获取压缩后的字节数组
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // 4. 将字节数组编码为Base64字符串
        //    - Base64.DEFAULT：默认编码方式
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    private void uploadImageByMode1(String base64) {
        AdSwitch api = NetworkClient.create2(AdSwitch.class);
        api.recognizeByMode1(base64, 7)
                .compose(NetworkClient.getInstance().transform(new ResultObserver<CommonResultResponse>() {
                    @Override
                    public void onSuccess(CommonResultResponse data) {
                        showResult(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showErrorMessage(code, message);
                    }
                }));
    }

    private void uploadImageByMode2(String base64) {
        AdSwitch api = NetworkClient.create2(AdSwitch.class);
        api.recognizeByMode2(base64, 7, 7)
                .compose(NetworkClient.getInstance().transform(new ResultObserver<CommonResultResponse>() {
                    @Override
                    public void onSuccess(CommonResultResponse data) {
                        showResult(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showErrorMessage(code, message);
                    }
                }));
    }

    private void uploadImageByMode3(String base64) {
        AdSwitch api = NetworkClient.create2(AdSwitch.class);
        api.recognizeByMode3(base64, 7)
                .compose(NetworkClient.getInstance().transform(new ResultObserver<CommonResultResponse>() {
                    @Override
                    public void onSuccess(CommonResultResponse data) {
                        showResult(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showErrorMessage(code, message);
                    }
                }));
    }

    private void showResult(CommonResultResponse data) {
        String tag = FogDecoder.decode(new byte[]{}, new byte[]{});
        String result = FogDecoder.decode(new byte[]{}, new byte[]{}) +
                JsonUtils.toJson(data);
        List<CommonResultResponse.CommonResultBean> resultList = data.getResult();
        if (resultList != null && !resultList.isEmpty()) {
            if (resultList.size() == 1 && resultList.get(0).getBaike_info() != null && TextUtils.isEmpty(resultList.get(0).getBaike_info().getBaike_url()) && TextUtils.isEmpty(resultList.get(0).getBaike_info().getImage_url()) && TextUtils.isEmpty(resultList.get(0).getBaike_info().getDescription())) {
                ToastUtils.showToast(ToastType.ERROR, FogDecoder.decode(new byte[]{}, new byte[]{}));
                progressDialog.dismiss();
                return;
            }
            if (getActivity() == null) {
                progressDialog.dismiss();
                return;
            }
            Intent intent = new Intent(getActivity(), RecognizeResultActivity.class);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), searchMode);
            startActivity(intent);
            progressDialog.dismiss();
        } else {
            ToastUtils.showToast(ToastType.ERROR, FogDecoder.decode(new byte[]{}, new byte[]{}));
            progressDialog.dismiss();
        }
    }

    private void showErrorMessage(int code, String message) {
        String errorTitle = FogDecoder.decode(new byte[]{}, new byte[]{});
        String fullMessage = errorTitle + code + FogDecoder.decode(new byte[]{}, new byte[]{}) + message;
        ToastUtils.showToast(ToastType.ERROR, fullMessage);
        progressDialog.dismiss();
    }
}
