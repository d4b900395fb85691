// Stand-in for the Aliyun SLS Android producer: where and how its batches go. The log service can't be
// reached, so the batches go to a file under the persistent path (the app's files directory by default).
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class LogProducerConfig {

    final File dir;
    final String logstore;
    final Map<String, String> tags = new LinkedHashMap<>();
    String topic = "";
    File persistentDir;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) {
        this.dir = context.getFilesDir();
        this.logstore = logstore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void setPersistent(int persistent) {
    }

    public void setPersistentFilePath(String path) {
        persistentDir = new File(path);
    }

    public void setPersistentMaxFileCount(int count) {
    }

    public void setPersistentMaxFileSize(int size) {
    }

    public void setPersistentMaxLogCount(int count) {
    }

    public void setDropDelayLog(int drop) {
    }

    public void setDropUnauthorizedLog(int drop) {
    }

    public void setAccessKeyId(String accessKeyId) {
    }

    public void setAccessKeySecret(String accessKeySecret) {
    }
}
