package app.bridge;

import android.app.Activity;

import com.app.ad.helper.AdHelper;
import com.zaltafen.lemu.HttpRequest;
import com.app.base.bean.AdDialogConfig;
import com.app.model3.UserState;

import app.report2.AdReportBuilder;
import app.ui3.ToastUtils;

public class AdInfoCallback extends HttpRequest.JsonCallback<AdDialogConfig> {
    public final AdActionCallback parent;

    public AdInfoCallback(AdActionCallback parent, Class clazz) {
        super(clazz);
        this.parent = parent;
    }

    @Override
    public void onSuccess(AdDialogConfig ad) {
        if (ad == null) return;
        String pageId = ad.title;
        String requestId = ad.adCode;
        int coins = ad.coin;
        AdReportBuilder report = new AdReportBuilder().setPageId(pageId).setRequestId(requestId).setAdIdValue(coins);
        AdReportBuilder pagedReport = report.setPageIndex(ad.multipleBtn == null ? 0 : ad.multipleBtn.multiple);
        pagedReport.setType(4);
        Activity activity = parent.activity;
        String adCode = parent.adCode;
        AdHelper.showMixAdWithCode(activity, adCode, pagedReport, (clickId) -> {
            verifyAndShow(pagedReport, ad, activity, adCode, pageId, requestId, coins, clickId);
        });
    }

    @Override
    public void onFailure(int code, String url, String msg) {
        super.onFailure(code, url, msg);
        ToastUtils.showToast(parent.activity.getApplicationContext(), url);
    }

    private void verifyAndShow(AdReportBuilder builder, AdDialogConfig ad, Activity activity, String adCode, String pageId, String requestId, int coins, String id) {
        if (!id.equals(builder.getTrackId())) return;
        AdDialogConfig.IntentModel intent = ad.multipleBtn == null ? null : ad.multipleBtn.intent;
        String code = intent == null ? "" : intent.code;
        AdHelper.loadRewardAd(activity, code, (ok, s) -> {
            onVerified(activity, adCode, ad, pageId, requestId, coins, ok, s);
        });
    }

    private void onVerified(Activity activity, String adCode, AdDialogConfig ad, String pageId, String requestId, int coins, boolean verified, String s) {
        if (verified) {
            AdActionHandler.fetchAndShowAdFor(parent.handler, activity, adCode, ad.multipleBtn == null ? "" : ad.multipleBtn.code, pageId, requestId, coins);
        }
    }

    @Override
    public void onCoinsUpdated(UserState account) {
        parent.handler.onCoinsUpdated(account);
    }
}
