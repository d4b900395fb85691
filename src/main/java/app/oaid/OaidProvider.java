package app.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.text.Strings.FogDecoder;
import com.tencent.mmkv.MMKV;
import device.oaid.OaidHelper2;

public class OaidProvider {
    private String cachedOaid;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public interface OaidCallback {
        void onResult(String oaid);
    }

    public static String getCachedOaid(OaidProvider provider) {
        return provider.cachedOaid;
    }

    public static Handler getMainHandler(OaidProvider provider) {
        return provider.mainHandler;
    }

    public String getOaid() {
        if (TextUtils.isEmpty(cachedOaid)) {
            cachedOaid = MMKV.defaultMMKV().getString(FogDecoder.decode(new byte[]{}, new byte[]{}), null);
        }
        return cachedOaid;
    }

    public void fetchOaid(Context context, OaidCallback callback) {
        MMKV mmkv = MMKV.defaultMMKV();
        cachedOaid = mmkv.getString(FogDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (context == null || !TextUtils.isEmpty(cachedOaid) || !OaidHelper2.isSupported(context)) {
            if (callback != null) callback.onResult(cachedOaid);
            return;
        }

        // 超时兜底：2 秒内未取到结果则回调当前缓存值
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(cachedOaid);
                }
            }
        }, 2000);

        OaidHelper2.requestOaid(context, new OaidFetchListener(this, callback));
    }
}
