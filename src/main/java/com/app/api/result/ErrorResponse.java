/*
 * Holds an error code and message pair; each getter and setter reads or writes one private field
 * with no checks on the value.
 */
package com.app.api.result;

public class ErrorResponse {
    private int error_code;
    private String error_msg;
    public int getErrorCode() {
        return error_code;
    }
    public void setErrorCode(int requestErrorCode) {
        this.error_code = requestErrorCode;
    }
    public String getErrorMsg() {
        return error_msg;
    }
    public void setErrorMsg(String requestErrorMsg) {
        this.error_msg = requestErrorMsg;
    }
}
