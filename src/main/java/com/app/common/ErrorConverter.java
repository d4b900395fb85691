package com.app.common;

import app.ads.select.NetworkClient;

/** Turns any failure of a request into the app's request failure (a status code and a message). */
public final class ErrorConverter {

    private ErrorConverter() {
    }

    public static Throwable toResponseThrowable(Throwable throwable) {
        if (throwable instanceof NetworkClient.RequestException) {
            return throwable;
        }
        if (throwable instanceof ServerException) {
            ServerException e = (ServerException) throwable;
            return new NetworkClient.RequestException(e.code, e.message);
        }
        return new NetworkClient.RequestException(-1, throwable.getMessage());
    }

    /** The server answered with a non-zero status. */
    public static class ServerException extends Exception {
        public int code;
        public String message;

        @Override
        public String getMessage() {
            return message;
        }
    }
}
