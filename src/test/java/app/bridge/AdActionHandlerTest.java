package app.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.common.ui.PullDialogActivity;
import com.app.config.model.ConfigInfo;
import com.app.model3.UserState;

import com.common.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.DeviceUtil;
import app.login.LoginResponse;
import app.usercenter.UserCenter;
import network.UserSessionApi;
import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class AdActionHandlerTest {

    @Test
    public void theUpdateCheckTellsTheVersionAndASignInListenerHearsTheNextSignIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdActionHandler handler = new AdActionHandler();
        handler.checkUpdate(activity, true);
        assertEquals("" + DeviceUtil.getVersionName(activity), ShadowToast.getTextOfLatestToast());

        List<String> users = new ArrayList<>();
        handler.addCallback(new UserSessionApi.LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo user, String plainData) {
                users.add(plainData);
            }

            @Override
            public void onLoginFailure(String errorMessage) {
                users.add("failed");
            }
        }, "page");
        signIn("u1");
        assertEquals(List.of("u1"), users);
    }

    @Test
    public void coinsHeardAfterTheSignInAreTheTotalTheCoinDialogShows() {
        signIn("u2");
        UserState state = new UserState();
        state.setCoin(120);
        new AdActionHandler().onCoinsUpdated(state);

        ConfigInfo info = new ConfigInfo();
        info.accountInfo = new ConfigInfo.AccountInfo();
        info.adConfig = new ConfigInfo.AdConfig();
        info.textInfo = new ConfigInfo.TextInfo();
        PullDialogActivity dialog = Robolectric.buildActivity(PullDialogActivity.class,
                new Intent().putExtra("", info)).setup().get();
        assertEquals("120", ((TextView) dialog.findViewById(R.id.pull_dialog_total_coin_tv)).getText().toString());
    }

    @Test
    public void aSignInReplyWithoutExtIsStillRead() {
        LoginResponse reply = new LoginResponse();
        reply.jsonObjToJavaBean(new org.json.JSONObject());
        assertEquals(0, reply.getExt().getCoin());
    }

    private static void signIn(String userId) {
        LoginResponse session = new LoginResponse();
        session.loginState = 1;
        session.userId = userId;
        UserCenter.getInstance().setSession(session);
        account.AdManager.getInstance().login(new UserSessionApi.LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo user, String plainData) {
            }

            @Override
            public void onLoginFailure(String errorMessage) {
            }
        });
    }
}
