/*
 * Singleton that routes payment requests to a PayAction chosen by channel string and relays the
 * outcome to a JsBridge. pay picks a built-in handler for three channel strings and falls back to
 * handlers added through registerHandler. It also stores the bridge so that notifyResult can
 * answer it once. refreshChannels fills a shared ChannelInfo list from a fetched config, and
 * findChannel and getChannels read that list.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obviza.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.text.Strings;
import json.JsonUtils;

import app.callback3.LoadCallback;

import app.holder.JsBridge;
import app.util2.UrlChecker;
import app.bridge.WebPageLauncher;
import app.pay.WechatPayHandler;
import app.pay.inapp.AppPayHandler;
import adconfig.DefaultPayHandler;
import app.pay.action.PayAction;

public class PayManager {
    /**
     * Filled asynchronously by loadChannels, which appends to it; the code shown never clears it.
     */
    private final List<ChannelInfo> channels = new ArrayList<>();
    private final Map<String, PayAction> handlers = new HashMap<>();
    private IWXAPI wxApi;
    private JsBridge jsBridge;

    /**
     * The holder class creates the instance when it is first loaded, which builds the singleton on
     * the first call without locking.
     */
    public static PayManager getInstance() {
        return PayManager.SingletonHolder.getInstance();
    }

    public void refreshChannels() {
        loadChannels();
    }

    private void loadChannels() {
        UrlChecker.getHelper().fetchConfig(new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Only an array under this key is read. A missing array, malformed JSON or a
                    // throw is swallowed, and entries that are not objects or that JsonUtils
                    // cannot map are skipped.
                    JSONArray array = json.optJSONArray(Strings.decode(new byte[]{71, 105, 88, 116}, new byte[]{}));
                    if (array != null) {
                        for (int i = 0, n = array.length(); i < n; i++) {
                            JSONObject info = array.optJSONObject(i);
                            if (info != null) {
                                ChannelInfo channel = JsonUtils.fromJson(info.toString(), ChannelInfo.class);
                                if (channel != null) {
                                    channels.add(channel);
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                }
            }

            @Override
            public void onError(int code, String message, String msg) {
                String errMsg = TextUtils.isEmpty(message) ? msg : message;
                // The error text is built but not used further
                Strings.decode(new byte[]{}, new byte[]{});
                String text = Strings.decode(new byte[]{}, new byte[]{}) + errMsg;
            }
        });
    }

    public void notifyResult(boolean success, String result, String errMsg) {
        // The bridge is cleared after one call, so only the first result reaches it and later
        // calls do nothing.
        if (jsBridge != null) {
            jsBridge.requestAction(success, result, errMsg);
            jsBridge = null;
        }
    }

    public static class SingletonHolder {
        private static final PayManager INSTANCE = new PayManager();

        private SingletonHolder() {
        }

        public static PayManager getInstance() {
            return PayManager.SingletonHolder.INSTANCE;
        }
    }

    private void initApi(Context context, String id) {
        // An empty id returns early and keeps any API created before.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        wxApi = WXAPIFactory.createWXAPI(context, id, true);
    }

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    public void registerHandler(String channel, PayAction handler) {
        if (!TextUtils.isEmpty(channel) && handler != null) {
            handlers.put(channel, handler);
        }
    }

    public IWXAPI getApi() {
        return wxApi;
    }

    public void pay(Activity context, String channel, Map<String, String> params, JsBridge jsBridge) {
        PayAction handler = null;
        if (Strings.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            // Within this channel, one parameter value selects AppPayHandler; any other value, or
            // null params, gives DefaultPayHandler.
            if (params != null && Strings.decode(new byte[]{}, new byte[]{})
                    .equals(params.get(Strings.decode(new byte[]{}, new byte[]{})))) {
                handler = new AppPayHandler();
            } else {
                handler = new DefaultPayHandler();
            }
        } else if (Strings.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            // The WeChat API is created from an id in params before the handler runs, so getApi
            // returns it during the payment.
            initApi(context, params != null ? params.get(Strings.decode(new byte[]{}, new byte[]{})) : null);
            handler = new WechatPayHandler();
        } else if (Strings.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            handler = new WebPageLauncher();
        }
        if (handler == null) {
            // Built-in channels take priority, and a registered handler is used only when none of
            // the three strings match.
            handler = handlers.get(channel);
        }

        // Stored before dispatch so that notifyResult can reach it, whether the handler calls it
        // later or the no-handler branch below calls it at once.
        this.jsBridge = jsBridge;

        if (handler == null) {
            notifyResult(false,
                    Strings.decode(new byte[]{}, new byte[]{}),
                    Strings.decode(new byte[]{}, new byte[]{}));
            return;
        }

        handler.pay(context, params);
    }

    /**
     * Returns the channel of the first entry whose platform equals type, or null when none
     * matches; TextUtils.equals also pairs a null type with a null platform.
     */
    public String findChannel(String type) {
        for (ChannelInfo channel : channels) {
            if (TextUtils.equals(type, channel.getPlatform())) {
                return channel.getChannel();
            }
        }
        return null;
    }
}
