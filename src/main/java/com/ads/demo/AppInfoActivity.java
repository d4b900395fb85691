/*
 * A password-protected info screen for the app. The text typed into the password box is hashed
 * with SignatureChecker.toHexDigest and compared to a decoded digest. On a match it fills one text
 * view and five value lists with app, channel, SDK and config data, then hides the password input.
 * Tapping any shown value copies it to the clipboard and shows a toast. Seven quick taps on the
 * toggle view clear SDK user data, request a permission and show a bottom toast.
 */
package com.ads.demo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sdk.init.SdkManager;
import com.common.widget.ValueListView;
import com.common.core.R;
import com.app.ui.page.JsonItemView;

import app.ads.manager.AdSdkManager;
import app.ads.manager.ProviderHolder;
import app.activity.AdFacade;
import app.codec.StringDecoder;
import app.config.ConfigManager;
import json.JsonUtils;
import permission.PermissionUtils;
import app.security.SignatureChecker;
import app.ui3.ToastUtils;
import app.usercenter.ClickUtils;
import app.util6.DeviceUtils;
import app.withdraw.WithdrawProvider;
import ads.SdkInfoProvider;

/**
 * 应用信息展示页面
 */
public class AppInfoActivity extends AppCompatActivity {

    /**
     * Wall-clock time in ms of the previous toggle tap, or 0 before any tap. The first tap is
     * therefore always far more than 800 ms after it and starts a new count.
     */
    private long lastClickTime;
    /**
     * Number of toggle taps in the current fast run. It resets to 1 after a gap over 800 ms and
     * resets to 0 once it reaches 7.
     */
    private int clickCount;

    /**
     * 检查输入的密码是否正确
     * 如果密码正确，则显示应用信息并隐藏密码输入框和确认按钮
     */
    private void checkPassword() {
        EditText editPwd = findViewById(R.id.edit_pwd);
        String pwd = editPwd.getText().toString();
        // The expected digest is decoded again on every check. The comparison ignores case, so
        // upper- and lower-case hex both match.
        String md5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 验证密码是否正确，正确则显示应用信息
        if (md5.equalsIgnoreCase(SignatureChecker.toHexDigest(pwd.getBytes()))) {
            // Nothing happens on a wrong password: no message, and the input stays visible for
            // another try.
            showAppInfo();
            // Hiding the input and the confirm button stops any further password checks and any
            // repeat fill of the info views.
            editPwd.setVisibility(View.GONE);
            findViewById(R.id.btn_positive).setVisibility(View.GONE);
        }
    }

    /**
     * 显示应用的详细信息，包括版本、渠道、广告信息等
     * 将各项信息格式化并设置到相应的TextView和ValueListView中
     */
    private void showAppInfo() {
        // Each line joins a decoded label and a live value with a newline. The values come from
        // AdFacade, the package name, SdkManager settings, a manifest meta-data entry read by
        // DeviceUtils, the device SDK token and the TTAdSdk version. One line is built only from
        // four decoded pieces.
        TextView tvInfo = findViewById(R.id.tv_app_info);
        tvInfo.setText(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AdFacade.getUserToken()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getPackageName()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(SdkManager.getInstance().getSettings().getSdkVersion()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(DeviceUtils.getMetaData(getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AdFacade.getChannel()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AdFacade.getAppChannel()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AdFacade.getChannelId()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AdSdkManager.getInstance().getDeviceSdkToken()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(TTAdSdk.getAdManager().getSDKVersion()).append("\n")
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(SdkManager.getInstance().getSettings().getSdkChannel())
        );
        // A tap anywhere on this block copies its whole multi-line text, not just one line.
        bindCopyOnClick(tvInfo);

        ValueListView rvTemplateInfo = findViewById(R.id.rv_template_info);
        rvTemplateInfo.setTextSize(16);
        // The template config is pretty-printed first. An empty result is skipped, so the list
        // then stays blank.
        String configJson = JsonUtils.formatJson(ProviderHolder.getDataProvider().getTemplate2());
        if (!TextUtils.isEmpty(configJson)) {
            rvTemplateInfo.addText(configJson);
        }
        bindCopyListener(rvTemplateInfo);

        ValueListView rvAdInfo = findViewById(R.id.rv_ad_info);
        rvAdInfo.setTextSize(16);
        // The stored user id is shown as-is, with no JSON formatting.
        String adJson = AdFacade.getStoredUserId();
        if (!TextUtils.isEmpty(adJson)) {
            rvAdInfo.addText(adJson);
        }
        bindCopyListener(rvAdInfo);

        ValueListView rvFunctionInfo = findViewById(R.id.rv_function_info);
        rvFunctionInfo.setTextSize(16);
        // The config arrives through a callback, so this list may fill after showAppInfo has
        // returned. Its copy listener is bound at once rather than inside the callback.
        ConfigManager.fetchConfig(config -> {
            String jsonString = JsonUtils.formatJson(config);
            if (!TextUtils.isEmpty(jsonString)) {
                rvFunctionInfo.addText(jsonString);
            }
        });
        bindCopyListener(rvFunctionInfo);

        ValueListView rvFunctionInfo2 = findViewById(R.id.rv_function_info2);
        rvFunctionInfo2.setTextSize(16);
        // Null data is skipped. Non-null data goes in through addItem, not addText like the lists
        // above.
        SdkInfoProvider.getInstance().requestData(data -> {
            if (data != null) {
                rvFunctionInfo2.addItem(data);
            }
        });
        bindCopyListener(rvFunctionInfo2);

        ValueListView rvWithdrawInfo = findViewById(R.id.rv_withdraw_info);
        rvWithdrawInfo.setTextSize(16);
        WithdrawProvider.getInstance().requestData(data -> {
            if (data != null) {
                rvWithdrawInfo.addItem(data);
            }
        });
        bindCopyListener(rvWithdrawInfo);
    }

    /**
     * 当用户点击某个信息时，将该信息复制到剪贴板
     *
     * @param textView 被点击的TextView
     * @param view     被点击的View
     */
    private void onInfoClick(TextView textView, View view) {
        // Copies the full current text of the TextView, whichever part was tapped.
        copyToClipboard(textView.getText());
    }

    /**
     * 静态方法，用于启动应用信息页面
     *
     * @param context 应用的上下文环境
     */
    public static void start(Context context) {
        // A null context returns at once, with no error.
        if (context == null) return;
        Intent intent = new Intent(context, AppInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 将指定内容复制到剪贴板，并显示一个提示信息
     * 该方法使用ClipboardManager来实现剪贴板复制功能，
     * 并用Toast来显示复制成功的提示信息
     *
     * @param content 需要复制到剪贴板的内容
     */
    private void copyToClipboard(CharSequence content) {
        // The system service name is decoded at runtime. If the lookup returns null, neither the
        // copy nor the toast happens.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard != null) {
            // The clip label is null; only the content matters to the paste.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
            Toast.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换按钮点击事件处理函数
     * 当按钮被快速点击7次时，执行清除用户数据的操作，并申请权限
     *
     * @param view 被点击的视图组件
     */
    private void onToggleClick(View view) {
        // Example: taps at t, t+500 and t+1400 give counts 1, 2 and then 1, because the last gap
        // is 900 ms. Seven taps, each within 800 ms of the one before, reach 7.
        if (System.currentTimeMillis() - lastClickTime > 800) {
            // 如果两次点击时间间隔超过800毫秒，则重置点击计数为1
            clickCount = 1;
        } else {
            // 如果两次点击时间间隔小于等于800毫秒，则增加点击计数
            clickCount++;
            if (clickCount == 7) {
                // 当点击计数达到7次时，执行清除用户数据、申请权限、显示提示信息等操作
                clickCount = 0;
                SdkManager.getInstance().clearUserData(getApplicationContext());
                // The permission name is decoded at runtime and passed with the application
                // context rather than this activity.
                PermissionUtils.requestPermission(getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                ToastUtils.showBottomToast(getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // 更新上次点击时间
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 为给定的 ValueListView 设置点击监听器，以便在用户点击特定项时复制右文本
     *
     * @param listView 要绑定复制监听器的 ValueListView 对象
     */
    private void bindCopyListener(ValueListView listView) {
        listView.setOnValueClickListener(item -> copyRightText(item));
    }

    /**
     * 设置微信切换按钮的点击事件处理方法
     * 当微信切换按钮被点击时，调用onToggleClick方法处理点击事件
     */
    private void setupWechatToggle() {
        // The layout must contain this view id, because the result is dereferenced with no null
        // check.
        findViewById(R.id.toogle_wechat_tv).setOnClickListener(this::onToggleClick);
    }

    /**
     * 绑定复制功能到指定的TextView
     * 当用户点击该TextView时，触发复制操作
     *
     * @param textView 要绑定复制功能的TextView
     */
    private void bindCopyOnClick(TextView textView) {
        // Routes the tap through onInfoClick so that it shares the clipboard-and-toast path.
        textView.setOnClickListener(v -> onInfoClick(textView, v));
    }

    /**
     * 将项目的右侧文字复制到剪贴板
     *
     * @param item JsonItemView对象，包含需要复制的文字
     */
    private void copyRightText(JsonItemView item) {
        // Only the right-hand value is copied, never the label on the left.
        copyToClipboard(item.getRightText());
    }

    /**
     * 当活动第一次创建时被调用
     * 该方法在活动创建过程中进行初始化工作
     *
     * @param savedInstanceState 存储之前活动状态的Bundle对象，用于恢复状态
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must supply every view id looked up in this class, because none of the
        // findViewById results are null-checked.
        setContentView(R.layout.activity_qfq_test);
        // 查找并设置正向按钮的点击事件处理器，以实现节流功能
        ClickUtils.setThrottledClickListener(findViewById(R.id.btn_positive), this::checkPassword);
        // 初始化微信切换按钮的事件处理器
        setupWechatToggle();
    }
}
