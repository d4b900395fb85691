// Stand-in for the Aliyun SLS Android producer: one log record, its contents as key-value pairs.
package com.aliyun.sls.android.producer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Log {

    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public void putContent(String key, long value) {
        contents.put(key, String.valueOf(value));
    }

    public void putContent(JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            contents.put(key, String.valueOf(json.opt(key)));
        }
    }

    public void putContents(Map<String, String> values) {
        contents.putAll(values);
    }

    public Map<String, String> getContent() {
        return contents;
    }
}
