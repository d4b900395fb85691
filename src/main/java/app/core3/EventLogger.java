/*
 * Handles a JSON event callback by passing the event name and options to DeviceInfo, which reports
 * them with no callback.
 */
package app.core3;

import org.json.JSONObject;

import codec.StringDecoder;

import app.fragment.JsonCallback;

import app.security.DeviceInfo;

public class EventLogger implements JsonCallback {

    @Override
    public void onResponse(String event, JSONObject options) {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // 拼接结果未被使用
        new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(event)
                .append(null == options ? "" : StringDecoder.decode(new byte[]{}, new byte[]{}) + options.toString())
                .toString();

        // Options may be null here and are passed on unchanged.
        DeviceInfo.reportEventWithoutCallback(event, options);

    }

}
