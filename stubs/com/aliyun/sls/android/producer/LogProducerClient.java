// Stand-in for the Aliyun SLS Android producer: gathers the records it is given into batches (up to
// MAX_BATCH records, or what came within LINGER_MS of the first) and appends each batch, with the
// config's topic and tags, as one JSON line to <logstore>.log in the app's files directory.
package com.aliyun.sls.android.producer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogProducerClient {

    static final int MAX_BATCH = 64;
    static final long LINGER_MS = 2000;

    private final LogProducerConfig config;
    private final List<Log> batch = new ArrayList<>();
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "sls-producer");
        t.setDaemon(true);
        return t;
    });

    public LogProducerClient(LogProducerConfig config) {
        this.config = config;
    }

    public synchronized void addLog(Log log) {
        batch.add(log);
        if (batch.size() >= MAX_BATCH) {
            sender.execute(this::flush);
        } else if (batch.size() == 1) {
            sender.schedule(this::flush, LINGER_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void flush() {
        List<Log> logs;
        synchronized (this) {
            if (batch.isEmpty()) {
                return;
            }
            logs = new ArrayList<>(batch);
            batch.clear();
        }
        JSONObject group = new JSONObject();
        JSONArray records = new JSONArray();
        for (Log log : logs) {
            records.put(new JSONObject(log.getContent()));
        }
        try {
            group.put("topic", config.topic);
            group.put("tags", new JSONObject(config.tags));
            group.put("logs", records);
        } catch (Exception ignore) {
        }
        File dir = config.persistentDir != null ? config.persistentDir : config.dir;
        String name = config.logstore == null || config.logstore.isEmpty() ? "sls" : config.logstore;
        try (Writer out = new FileWriter(new File(dir, name + ".log"), true)) {
            out.write(group + "\n");
        } catch (IOException ignore) {
        }
    }
}
