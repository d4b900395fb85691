package network;

import com.common.user.UserInfo;

/**
 * Sign-in of the user session.
 */
public interface UserSessionApi {

    interface LoginListener {
        void onLoginSuccess(UserInfo user, String plainData);

        void onLoginFailure(String errorMessage);
    }
}
