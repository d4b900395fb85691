/*
 * Builds a named event with JSONObject parameters and hands it to one static JsonCallback shared
 * by every builder.
 */
package app.ads.events;

import org.json.JSONException;
import org.json.JSONObject;

import app.fragment.JsonCallback;

public class EventBuilder {
    private static JsonCallback reporter;
    private JSONObject params;
    private final String eventName;

    public EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    public static EventBuilder create(String name) {
        return new EventBuilder(name);
    }

    public EventBuilder put(String key, Object v) {
        // Params are created on the first put, so an event reported with no puts passes null
        // params.
        if (params == null) {
            params = new JSONObject();
        }
        // A JSONException is swallowed, which drops that pair but keeps the chain going.
        try {
            params.put(key, v);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public void report() {
        // Until setReporter is called, report does nothing.
        if (reporter != null) {
            reporter.onResponse(eventName, params);
        }
    }

    public static void setReporter(JsonCallback callback) {
        reporter = callback;
    }
}
