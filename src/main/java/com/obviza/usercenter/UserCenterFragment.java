/*
 * Shows the user-center page with coin total, cash, today's earnings and a withdraw entry.
 * bindViews wires the click handlers, sets translated labels and calls loadUserInfo, which
 * refreshes and then subscribes updateUserInfo to UserCenter's user info. Later refreshes run on
 * every onResume after the first and whenever the page becomes visible. needRefreshUser and
 * needRefreshBalance decide which UserCenter call refreshData makes. updateLoginView hides the
 * money and task panels for visitors, and repeated taps on the coin icon open a hidden info page.
 */
package com.obviza.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.user.data.DataWrapper;
import com.user.info.UserInfo;
import you.yylxtour.xing.R;
import com.base.common.ui.BaseTaskFragment;
import com.ads.demo.AppInfoActivity;

import java.util.ArrayList;

import app.launcher.SessionHelper;

import app.usercenter.UserCenter;

import decoder.StringDecoder;

import app.config4.BrowserLauncher;

import app.menu.MenuItem2;

import lang.TextHelper;

/**
 * 用户中心：金币、现金与提现
 */
public class UserCenterFragment extends BaseTaskFragment {

    public static final String TAG = UserCenterFragment.class.getSimpleName();

    /**
     * Tap counter state for onCoinClick: length of the current run and the time of the previous
     * tap.
     */
    private long clickCount;
    private long lastClickTime;
    private boolean firstResume = true; // 控制是否是首次调用 onResume

    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance(Bundle) but with an empty argument bundle.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    
    /**
     * The withdraw button and the money panel both open the same page.
     */
    private void onWithdrawClick(View view) {
        BrowserLauncher.openCustomToolbarPage(getActivity());
    }

    // 800ms 内连续点击 15 次打开隐藏页面
    private void onCoinClick(View view) {
        long now = System.currentTimeMillis();
        // The 800 ms limit applies to the gap between two taps, not to the whole run: a gap over
        // 800 ms restarts the count at 1. Taps 500 ms apart count 1, 2, ... and open the page on
        // the 15th.
        if (now - lastClickTime > 800L) {
            clickCount = 1L;
        } else {
            clickCount++;
            if (clickCount == 15L) {
                // Reset to 0, so another full run of 15 taps is needed to open the page again.
                clickCount = 0L;
                AppInfoActivity.start(getContext());
            }
        }
        lastClickTime = now;
    }

    
    private void onMoneyInfoClick(View view) {
        BrowserLauncher.openCustomToolbarPage(getActivity());
    }

    private void updateUserInfo(DataWrapper<UserInfo> userBean) {
        try {
            // A null wrapper or payload leaves the views unchanged. Any exception in this block is
            // only printed, so fields set before the failure keep their new values.
            if (userBean == null || userBean.ext == null) {
                return;
            }
            TextView totalBeanTv = (TextView) findView(R.id.totalBeanTv);
            totalBeanTv.setText(userBean.ext.getCoin() + "");

            TextView moneyTv = (TextView) findView(R.id.moneyTv);
            moneyTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + userBean.ext.getCash() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            TextView dailyBeanTv = (TextView) findView(R.id.dailyBeanTv);
            dailyBeanTv.setText(userBean.ext.getToday() + "");

            String moneyStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + userBean.ext.getToday() + StringDecoder.decode(new byte[]{}, new byte[]{});
            SpannableStringBuilder ssb = new SpannableStringBuilder(moneyStr);
            ForegroundColorSpan numTextSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Colors the number by assuming a four-character prefix and a two-character suffix.
            // For example, with today = 120 the string has 9 characters and the span covers 4..7,
            // which is "120". A shorter string makes setSpan throw, and the catch below absorbs
            // it.
            ssb.setSpan(numTextSpan, 4, moneyStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            dailyBeanTv.setText(ssb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void updateLoginView() {
        // Visitors (not logged in) see only the icon and app name; logged-in users see the money,
        // welfare and task panels.
        boolean isVisitor = !SessionHelper.isLoggedIn();
        findView(R.id.moneyInfoPnl).setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        findView(R.id.welfareTitleTv).setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        findView(R.id.taskPnl).setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        findView(R.id.iconIv).setVisibility(isVisitor ? View.VISIBLE : View.GONE);
        findView(R.id.appNameTv).setVisibility(isVisitor ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);
        findView(R.id.moneyInfoPnl).setOnClickListener(v -> onMoneyInfoClick(v));
        findView(R.id.withdrawBtn).setOnClickListener(v -> onWithdrawClick(v));
        // Runs the first refresh and subscribes to user info as part of binding views.
        loadUserInfo();
        findView(R.id.coin_iv).setOnClickListener(v -> onCoinClick(v));

        TextView coinTv = (TextView) findView(R.id.coin_tv);
        // Each label is taken from string resources and passed through TextHelper.translate before
        // display.
        coinTv.setText(TextHelper.translate(getString(R.string.component_4_user_center_title)));

        TextView welfareTitleTv = (TextView) findView(R.id.welfareTitleTv);
        welfareTitleTv.setText(TextHelper.translate(getString(R.string.component_4_user_center_title2)));

        Button drawBtn = (Button) findView(R.id.withdrawBtn);
        drawBtn.setText(TextHelper.translate(getString(R.string.component_4_user_center_btn)));
    }

    /**
     * Chooses between fetchUserInfo and refreshUserInfo by the two need* flags; with the defaults
     * only fetchUserInfo runs.
     */
    public void refreshData() { // 有些页面需要刷新数据
        if (needRefreshUser()) {
            UserCenter.getInstance().fetchUserInfo();
        }
        if (needRefreshBalance()) {
            UserCenter.getInstance().refreshUserInfo();
        }
    }

    
    private void loadUserInfo() {
        refreshData();
        // Passes this fragment as the observer's owner, and every delivered value goes to
        // updateUserInfo.
        UserCenter.getInstance().observeUserInfo(this, userBean -> updateUserInfo(userBean));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because loadUserInfo in bindViews already triggered a
        // refresh.
        if (!firstResume) { // 非首次 onResume 时刷新
            refreshData();
        }
        firstResume = false;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Refreshes whenever the page becomes visible, in addition to the resume refresh.
        if (visible) { // 变为可见时刷新
            refreshData();
        }
    }

    @Override
    public ArrayList<MenuItem2> getItems() {
        return null;
    }

    /**
     * Public and non-final, so a subclass can change which refresh refreshData performs.
     */
    public boolean needRefreshUser() {
        return true;
    }

    public boolean needRefreshBalance() {
        return false;
    }
}
