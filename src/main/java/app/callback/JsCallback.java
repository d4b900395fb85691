package app.callback;

import java.util.Map;

/**
 * Receives the data a JavaScript call answers with.
 */
public interface JsCallback {
    void call(Map<String, Object> data);
}
