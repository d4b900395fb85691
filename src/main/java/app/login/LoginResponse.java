package app.login;

import com.app.data.bean2.BaseResponse;

import org.json.JSONObject;

/**
 * The server's answer to a sign-in; the common part carries the user's coins and cash.
 */
public class LoginResponse extends BaseResponse {
    public int loginState;
    public String userId;

    public boolean isSuccess() {
        return getStatus() == 0 && loginState == 1;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        commonJsonObjToJavaBean(jsonObject);
        return this;
    }
}
