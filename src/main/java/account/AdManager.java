package account;

import com.common.user.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import app.login.LoginResponse;
import app.text.FogDecoder;
import app.usercenter.UserCenter;
import network.UserSessionApi;

/**
 * The signed-in user of the web pages, taken from the user centre's login session.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private UserInfo user;
    private final Map<Object, UserSessionApi.LoginListener> listeners = new LinkedHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUser() {
        return user;
    }

    // Coins heard after the sign-in (AdActionHandler, the user centre) are the signed-in user's
    public void setCoin(int coin) {
        if (user != null) {
            user = new UserInfo(coin);
        }
    }

    // Signs in with the current session; there is no user until the app's sign-in has succeeded
    public void login(UserSessionApi.LoginListener listener) {
        LoginResponse session = UserCenter.getInstance().getSession();
        if (session == null || session.loginState != 1) {
            listener.onLoginFailure(FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        user = new UserInfo(UserCenter.getInstance().getCoinCount());
        listener.onLoginSuccess(user, session.userId);
        for (UserSessionApi.LoginListener l : listeners.values()) {
            l.onLoginSuccess(user, session.userId);
        }
    }

    // A listener that hears each later sign-in; one added under a key replaces the one before it
    public void addListener(UserSessionApi.LoginListener listener) {
        listeners.put(listener, listener);
    }

    public void addListener(String key, UserSessionApi.LoginListener listener) {
        listeners.put(key, listener);
    }
}
