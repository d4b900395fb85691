package app.handler;

import java.util.Map;

import app.callback.JsCallback;

/**
 * Handles one named call coming from the page.
 */
public interface JsHandler {
    void handle(Map<String, Object> data, JsCallback callback) throws Throwable;
}
