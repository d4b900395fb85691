/*
 * Result holder pairing a string code with a message of any type. toString joins two decoded
 * labels with both values, and the class also exposes two decoded string constants.
 */
package com.app.video;

import app.text.FogDecoder;

public class ApiResult {
    public static final String START_CALL_LISTENER = FogDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String INCOMING_PHONE_NUMBER = FogDecoder.decode(
            new byte[]{},
            new byte[]{});
    public String code;
    /**
     * Typed as Object, so toString relies on the message's own toString and prints "null" when it
     * is absent.
     */
    public Object message;

    public ApiResult(String code, Object message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return FogDecoder.decode(new byte[]{}, new byte[]{}) + code +
                FogDecoder.decode(new byte[]{},
                        new byte[]{}) + message;
    }

}
