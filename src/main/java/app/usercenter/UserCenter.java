/*
 * A process-wide singleton that holds user state for the user-center screens. It keeps user info
 * and the menu item list in LiveData, the login session and a loading flag. Menu and user-info
 * updates change the value already held and publish it again, with setValue on the main thread and
 * postValue elsewhere. Activity tracking and the home and login activity classes are passed to the
 * CheckinManager. requestOnce stores a success flag in MMKV so that a request is sent only until
 * it has succeeded.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zaltafen.lemu.HttpRequest;
import you.yylxtour.xing.R;
import com.tencent.mmkv.MMKV;
import com.ralnoren.izudiwu.CheckinConfig;
import com.user.data.DataWrapper;
import com.user.info.UserInfo;
import com.app.model3.UserState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.activity.AdFacade;
import app.ad.AdManager;
import login.LoginStateListener;
import app.checkin.CheckinManager;
import appinfo.AppInfo;
import app.core.DeviceUtil;
import app.launcher.SessionHelper;
import app.login.LoginResponse;
import app.menu.MenuItem2;
import app.strings.StringDecoder;

public class UserCenter {
    /**
     * The prefix placed before requestOnce's string argument to form the MMKV key that is read
     * there.
     */
    public static final String KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final UserCenter INSTANCE = new UserCenter();
    /**
     * Receives the activity, home-class and login-class calls, and supplies the account status
     * LiveData.
     */
    private final CheckinManager navigator = new CheckinManager();
    private final MutableLiveData<DataWrapper<UserInfo>> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<MenuItem2>> menuItems = new MutableLiveData<>();
    /**
     * Public and written by callers; isLoading treats an unset value as false.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private OnItemClickListener itemClickListener;

    private LoginResponse session;

    private UserCenter() {}

    // An empty key counts as present, so such items are never added
    private boolean containsItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        List<MenuItem2> value = this.menuItems.getValue();
        if (value == null || value.isEmpty()) {
            return false;
        }
        Iterator<MenuItem2> it = value.iterator();
        while (it.hasNext()) {
            if (key.equals(it.next().key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A static raw-typed accessor, used from the anonymous callback in refreshUserInfo.
     */
    public static MutableLiveData getUserInfoLiveData(UserCenter userCenter) {
        return userCenter.userInfoLiveData;
    }

    public static UserCenter getInstance() {
        return INSTANCE;
    }

    public void setSession(LoginResponse response) {
        session = response;
    }

    public LoginResponse getSession() {
        return session;
    }

    public void registerActivity(Activity activity) {
        this.navigator.refreshStatus(activity);
    }

    public void unregisterActivity(Activity activity) {
        this.navigator.checkAndShow(activity);
    }

    public void finishAll() {
        this.navigator.disable();
    }

    public void addItem(MenuItem2 menuItem) {
        addItemAfter(null, menuItem);
    }

    public void addItemAfter(String key, MenuItem2 menuItem) {
        // Items with an empty key or a key already in the list are ignored, so each key appears
        // once.
        if (containsItem(menuItem.key)) {
            return;
        }
        List<MenuItem2> value = this.menuItems.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        int size = value.size();
        // A null or unknown key matches nothing, so the item is added at the end. With keys [a, b,
        // c], addItemAfter("b", x) finds index 1, inserts at 2, and gives [a, b, x, c].
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i).key.equals(key)) {
                size = i + 1;
                break;
            }
        }
        // Changes the list that the LiveData already holds, so anyone holding that list sees the
        // change before observers are notified.
        value.add(size, menuItem);
        postMenuItems(value);
    }

    public void addItemBefore(String key, MenuItem2 menuItem) {
        if (containsItem(menuItem.key)) {
            return;
        }
        List<MenuItem2> value = this.menuItems.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        int size = value.size();
        for (int i = 0; i < value.size(); i++) {
            // Inserts at the matching index. With [a, b, c], addItemBefore("b", x) gives [a, x, b,
            // c]; an unknown key adds the item at the end.
            if (value.get(i).key.equals(key)) {
                size = i;
                break;
            }
        }
        value.add(size, menuItem);
        postMenuItems(value);
    }

    public void addItemToTop(MenuItem2 menuItem) {
        if (containsItem(menuItem.key)) {
            return;
        }
        List<MenuItem2> value = this.menuItems.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        value.add(0, menuItem);
        postMenuItems(value);
    }

    public void postMenuItems(List<MenuItem2> list) {
        // Null or empty lists are ignored, so the menu can't be cleared this way.
        if (list == null || list.isEmpty()) {
            return;
        }
        // setValue delivers at once on the main thread; postValue hands the value off from other
        // threads, and only the newest posted value is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.menuItems.setValue(list);
        } else {
            this.menuItems.postValue(list);
        }
    }

    public LiveData<List<MenuItem2>> getMenuItemsLiveData() {
        return menuItems;
    }

    public void loadMenuItems(Context context) {
        // Builds a new list, so posting it replaces all items added earlier through the addItem
        // methods.
        ArrayList<MenuItem2> arrayList = new ArrayList<>();
        // When AppInfo.isOpen() is true, the first item gets an extra text and two more items
        // follow it; otherwise those are left out.
        arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_feedback, "", AppInfo.isOpen() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
        if (AppInfo.isOpen()) {
            arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_person, ""));
            arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_withdraw, ""));
        }
        arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_permission, ""));
        arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_privacy, ""));
        arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_agreement, ""));
        arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_person_info, ""));
        arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_sdk, ""));
        // The last item's extra text ends with the app's version name from DeviceUtil.
        arrayList.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.user_coin_version, StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceUtil.getVersionName(context.getApplicationContext())));
        postMenuItems(arrayList);
    }

    public void setHomeActivity(Class<? extends Activity> cls) {
        this.navigator.setLaunchActivity(cls);
    }

    public Class<? extends Activity> getHomeActivity() {
        return this.navigator.getLaunchActivity();
    }

    public void fetchUserInfo() {
        // The response arrives as a UserState in onUserState and goes through updateUserInfo,
        // which also updates AdManager.
        HttpRequest.get(null, StringDecoder.decode(new byte[]{}, new byte[]{})).enqueue(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onUserState(UserState userState) {
                UserCenter.this.updateUserInfo(userState);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public LiveData<DataWrapper<UserInfo>> getUserInfo() {
        return this.userInfoLiveData;
    }

    public LiveData<CheckinConfig> getAccountLiveData() {
        return this.navigator.statusLiveData;
    }

    public void setLoginActivity(Class<? extends Activity> cls) {
        this.navigator.setEjectActivity(cls);
    }

    public Class<? extends Activity> getLoginActivity() {
        return this.navigator.getEjectActivity();
    }

    public double getCash() {
        // getUserInfoValue never returns null, so only the missing ext is checked; with no state
        // yet the result is 0.0.
        UserState extra = getUserInfoValue().ext;
        if (extra != null) {
            return extra.getCash();
        }
        return 0.0d;
    }

    public int getCoinCount() {
        UserState extra = getUserInfoValue().ext;
        if (extra != null) {
            return extra.getCoin();
        }
        return 0;
    }

    public void updateUserInfo(UserState userState) {
        // A null state is ignored, so the last known coins and cash are kept.
        if (userState == null) {
            return;
        }
        DataWrapper<UserInfo> userInfoValue = getUserInfoValue();
        // Keeps the existing model and replaces only ext; if nothing was stored yet, a new wrapper
        // holds the state.
        userInfoValue.ext = userState;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.userInfoLiveData.setValue(userInfoValue);
        } else {
            this.userInfoLiveData.postValue(userInfoValue);
        }
        // Keeps AdManager's coin and cash totals the same as the newly received state.
        AdManager.getInstance().setCoin(userState.getCoin());
        AdManager.getInstance().setCash(userState.getCash());
    }

    public void observeUserInfo(LifecycleOwner lifecycleOwner, Observer<? super DataWrapper<UserInfo>> observer) {
        this.userInfoLiveData.observe(lifecycleOwner, observer);
    }

    public void openPage(Activity activity, int i) {
        this.navigator.loadStatus(activity, i);
    }

    // Sends the request only once per key; a stored success flag short-circuits it
    public void requestOnce(int i, String str, LoginStateListener listener) {
        if (MMKV.defaultMMKV().decodeBool(KEY_PREFIX + str, false)) {
            if (listener != null) {
                listener.onResult(true);
            }
            return;
        }
        HttpRequest.post(SessionHelper.buildLabel(), StringDecoder.decode(new byte[]{}, new byte[]{})).addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), i).addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), str).enqueue(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onComplete(boolean z) {
                super.onComplete(z);
                // The flag is written only on success, so after a failure the next call sends the
                // request again.
                if (z) {
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, true);
                }
                LoginStateListener LoginStateListener = listener;
                if (LoginStateListener != null) {
                    LoginStateListener.onResult(z);
                }
            }
        });
    }

    public DataWrapper<UserInfo> getUserInfoValue() {
        DataWrapper<UserInfo> value = this.userInfoLiveData.getValue();
        // Returns a new, unpublished wrapper when none is stored; changing it has no effect until
        // it is set on the LiveData.
        return value == null ? new DataWrapper<>() : value;
    }

    public String getAppVersion() {
        return AdFacade.getAppChannel();
    }

    public boolean isLoading() {
        return this.loadingLiveData.getValue() != null && this.loadingLiveData.getValue().booleanValue();
    }

    public void refreshUserInfo() {
        HttpRequest.get(SessionHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{})).enqueue(new HttpRequest.JsonCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                if (userInfo != null) {
                    DataWrapper<UserInfo> wrapper = UserCenter.this.getUserInfoValue();
                    // Replaces only the model and keeps the ext state that updateUserInfo wrote
                    // earlier.
                    wrapper.model = userInfo;
                    UserCenter.getUserInfoLiveData(UserCenter.this).setValue(wrapper);
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * The int and the menu item describe the click; the boolean result is up to the listener.
         */
        boolean onItemClick(int i, MenuItem2 menuItem);
    }
}
