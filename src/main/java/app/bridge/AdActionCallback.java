/*
 * Handles the JSON reply of the ad-config request: when its decoded flag field equals 1, it sends
 * a second request to the same base URL and passes itself to an AdInfoCallback, which later reads
 * the handler, activity and ad code through these public fields.
 */
package app.bridge;

import android.app.Activity;

import com.zaltafen.lemu.HttpRequest;
import com.app.base.bean.AdDialogConfig;

import org.json.JSONObject;

import app.protocol.StringDecoder;

public class AdActionCallback extends HttpRequest.JsonCallback<JSONObject> {
    public final AdActionHandler handler;
    public final String baseUrl;
    public final Activity activity;
    public final String adCode;

    public AdActionCallback(AdActionHandler handler, Class clazz, String baseUrl, Activity activity, String adCode) {
        super(clazz);
        this.handler = handler;
        this.baseUrl = baseUrl;
        this.activity = activity;
        this.adCode = adCode;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        if (obj == null) return;
        // optInt yields 0 when the field is missing or not a number, so only an explicit 1
        // continues the chain.
        int flag = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (flag == 1) {
            HttpRequest request = HttpRequest.create(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.execute(new AdInfoCallback(this, AdDialogConfig.class));
        }
    }
}
