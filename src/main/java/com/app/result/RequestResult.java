/*
 * Carries the outcome of one request: its id, a text, a success flag and an icon, which the
 * constructor leaves at 0.
 */
package com.app.result;

public class RequestResult {

    public boolean isSuccess;

    public int requestId;

    public int icon;

    public String text;

    public RequestResult(int _requestId, String _text, boolean _isSuccess) {
        this.requestId = _requestId;
        this.text = _text;
        this.isSuccess = _isSuccess;
    }
}
