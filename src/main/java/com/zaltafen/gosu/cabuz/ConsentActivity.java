/*
 * Adds a close button under the content of a BaseContentActivity page and makes the content fill
 * the rest of the height. Tapping the button opens the exit dialog; a cancelled result for request
 * code 70 runs the exit helpers and finishes this activity.
 */
package com.zaltafen.gosu.cabuz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sdk.ui.BaseContentActivity;
import com.app.helper.exit.ExitHelper;

import app.ads2.DensityUtil;

import app.usercenter.ClickUtils;

import decoder.StringDecoder;

import app.security.SignatureChecker;

public class ConsentActivity extends BaseContentActivity {
    private void exitApp() {
        ExitHelper.showExitDialog(ConsentActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 70 with RESULT_CANCELED is handled; any other code or result does nothing
        // beyond the super call.
        if (requestCode == 70) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // ExitHelper.onExit runs first, then SignatureChecker.exitApp, and finish closes
                // this activity last.
                ExitHelper.onExit(ConsentActivity.this);
                SignatureChecker.exitApp(ConsentActivity.this);
                finish(); // 关闭当前 Activity
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup view = getContentContainer();
        // With no content container the page stays as the superclass built it and no button is
        // added.
        if (view == null) return;
        // 获取内容区域的父布局
        LinearLayout parentLayout = (LinearLayout) view.getParent();
        parentLayout.setBackgroundColor(0xFFFFFFFF);

        // 创建按钮布局参数
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(this, 180f),
                DensityUtil.dp2px(this, 45f)
        );
        buttonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The button is 180 by 45 dp with 15 dp above and below, each converted to pixels for this
        // screen.
        buttonParams.topMargin = DensityUtil.dp2px(this, 15f);
        buttonParams.bottomMargin = DensityUtil.dp2px(this, 15f);

        // 创建按钮实例
        TextView closeButton = new TextView(this);
        closeButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        closeButton.setTextSize(18f);
        closeButton.setTextColor(0xFFFFFFFF);
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
        // string.
        closeButton.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        closeButton.setGravity(Gravity.CENTER);

        // 将按钮添加到底部
        parentLayout.addView(closeButton, buttonParams);

        // 设置点击事件
        ClickUtils.setThrottledClickListener(closeButton, () -> exitApp());

        LinearLayout.LayoutParams fbParams = (LinearLayout.LayoutParams) getContentContainer().getLayoutParams();
        // Weight 1 with height 0 makes the content take all height left after the button, which
        // keeps the button at the bottom.
        fbParams.weight = 1;
        fbParams.height = 0;
    }
}
