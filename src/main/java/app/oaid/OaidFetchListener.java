package app.oaid;

import android.text.TextUtils;

import app.text.Strings.FogDecoder;
import com.tencent.mmkv.MMKV;
import device.oaid.OaidCallback;

public class OaidFetchListener implements OaidCallback {
    public final OaidProvider provider;
    public final OaidProvider.OaidCallback callback;

    public OaidFetchListener(OaidProvider provider, OaidProvider.OaidCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onOAIDGetComplete(String oaid) {
        OaidProvider.getMainHandler(provider).removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(oaid)) {
            MMKV.defaultMMKV().putString(
                    FogDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        }
        OaidProvider.getMainHandler(provider).post(new OaidResultRunnable(this, oaid));
    }

    @Override
    public void onOAIDGetError(Exception e) {
        OaidProvider.getMainHandler(provider).removeCallbacksAndMessages(null);
        OaidProvider.getMainHandler(provider).post(new OaidErrorRunnable(this));
    }
}
