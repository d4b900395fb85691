/*
 * Turns an update-check JSON reply into an UpdateInfo. The UpdateInfo is kept as the model only
 * when a nested update object exists and carries a non-empty apk value; otherwise model is null.
 */
package com.app.network.response;

import android.text.TextUtils;

import com.app.data.bean2.BaseResponse;
import com.app.settings.bean.UpdateInfo;

import java.io.Serializable;

import org.json.JSONObject;

import app.text.FogDecoder;

public class UpdateResponse extends BaseResponse implements Serializable {
    private UpdateInfo model;

    public UpdateInfo getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        // Runs the shared BaseResponse parsing first, so common fields are filled even when model
        // ends up null.
        commonJsonObjToJavaBean(jsonObject);

        UpdateInfo updateInfo = new UpdateInfo();
        JSONObject updateObject = jsonObject.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (updateObject != null) {
            // optInt and optString return 0 and an empty string for missing or mismatched keys
            // instead of throwing.
            updateInfo.setMust(updateObject.optInt(FogDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setVersion(updateObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setContent(updateObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setApk(updateObject.optString(FogDecoder.decode(new byte[]{}, new byte[]{})));
            updateInfo.setIgnore(updateObject.optInt(FogDecoder.decode(new byte[]{}, new byte[]{})));
            // An update object without an apk value therefore leaves model null rather than
            // holding a partly filled UpdateInfo.
            if (TextUtils.isEmpty(updateInfo.getApk())) {
                model = null;
            } else {
                model = updateInfo;
            }
        }else{
            model = null;
        }

        return this;
    }

    /**
     * Sets the model directly, without the non-empty apk check that parsing applies.
     */
    public void setModel(UpdateInfo model) {
        this.model = model;
    }
}
