/*
 * Screen where the user picks one image and types a text, then saves them together as a dated
 * entry in a list kept as JSON in the default MMKV store. initListeners routes throttled taps to
 * closing, saving or picking an image. pickImage stores the picked path in imagePath and replaces
 * the add placeholder with a preview. validateAndSave needs both that path and non-empty text
 * before saveFlower reads the stored list, adds the entry and writes the list back.
 */
package com.quararo.flower;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.model3.FlowerList;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;

import app.callback.ListResultCallback;

import app.text.FogDecoder;

import ads.nativead.DateUtils2;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.core2.ImageLoader;

import app.pet.ui.PictureUtils;

public class AddFlowerActivity extends BaseActivity {
    private ImageView imageView;
    /**
     * Stays null until the picker callback sets it; TextUtils.isEmpty treats null and "" alike, so
     * nothing can be saved before a pick.
     */
    private String imagePath;
    private EditText contentInput;
    private LinearLayout addLayout;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_flower;
    }

    @Override
    public void initViews() {
        addLayout = findViewById(R.id.ll_add);
        imageView = findViewById(R.id.imageIv);
        contentInput = findViewById(R.id.et_content);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::closePage);
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), this::validateAndSave);
        ClickUtils.setThrottledClickListener(addLayout, this::pickImage);
    }

    private void closePage() {
        finish();
    }

    private void validateAndSave() {
        // The image is checked first, so when both the image and the text are missing only the
        // image toast is shown.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showToast(AddFlowerActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(contentInput.getText().toString())) {
            ToastUtils.showToast(AddFlowerActivity.this, FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        saveFlower();
    }

    // Prepends the new entry to the history stored as JSON in MMKV
    private void saveFlower() {
        String history = MMKV.defaultMMKV().decodeString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        FlowerList flowerHistory;
        // Covers both a missing value (null) and an empty one by starting a fresh list, so the
        // insert below always has a list to add to.
        if (TextUtils.isEmpty(history)) {
            flowerHistory = new FlowerList();
            flowerHistory.mFlowerDataList = new ArrayList<>();
        } else {
            flowerHistory = JsonUtils.fromJson(history, FlowerList.class);
        }

        // Inserting at index 0 keeps the newest entry first, e.g. a stored [A, B] becomes [new, A,
        // B].
        flowerHistory.mFlowerDataList.add(0, new FlowerList.FlowerData(contentInput.getText().toString(), imagePath, DateUtils2.getToday()));
        String json = JsonUtils.toJson(flowerHistory);
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), json);
        // Called only after the encode, so the screen closes with the entry already stored.
        finish();
    }

    private void pickImage() {
        PictureUtils.selectImage(this, new ListResultCallback<LocalMedia>() {
            @Override
            public void onListResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is used.
                LocalMedia selectedMedia = result.get(0);
                imagePath = PictureUtils.getRealPath(AddFlowerActivity.this, selectedMedia);
                // A later pick replaces imagePath and the preview, so only the last chosen image
                // is saved.
                addLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithTransform(imageView, imagePath, 10);
            }

            // Cancelling changes nothing, so any earlier pick and its preview stay in place.
            @Override
            public void onCancel() {
            }
        });
    }
}
