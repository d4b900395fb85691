package app.display;

import app.login.LoginResponse;
import app.usercenter.UserCenter;

/**
 * The signed-in user's number, drawn digit by digit by the number views.
 */
public class AppRouter {

    /**
     * The signed-in user's id, or null before a sign-in.
     */
    public static String getModelId() {
        LoginResponse session = UserCenter.getInstance().getSession();
        return session == null ? null : session.userId;
    }
}
