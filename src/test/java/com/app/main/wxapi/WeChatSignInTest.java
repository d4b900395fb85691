package com.app.main.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core3.WeChatHelper;

@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    @After
    public void signOut() {
        WeChatHelper.clearLoginState();
    }

    private static SendAuth.Resp answer(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "c1";
        return resp;
    }

    // The sign-in keys are hidden (all one empty key here): whether anything is kept shows under it
    private static boolean signedIn() {
        return MMKV.defaultMMKV().containsKey("");
    }

    @Test
    public void codeTheServerCannotTakeClearsTheSignIn() throws InterruptedException {
        WeChatHelper.saveLoginState(true, "open-id", "{}");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();

        entry.onResp(answer(0));
        for (int i = 0; i < 500 && signedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(signedIn());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledSignInKeepsTheSavedOne() {
        WeChatHelper.saveLoginState(true, "open-id", "{}");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();

        entry.onResp(answer(-2));

        assertTrue(signedIn());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void failedAuthorizationClearsTheSignIn() {
        WeChatHelper.saveLoginState(true, "open-id", "{}");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();

        // the app cannot send the request (an error other than denied or cancelled)
        entry.onResp(answer(-3));

        assertFalse(signedIn());
        assertTrue(entry.isFinishing());
    }
}
