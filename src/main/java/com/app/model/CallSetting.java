/*
 * Serializable call settings: caller name and number, countdown and total times defaulting to 0
 * and 10, and record, connect, vibrate and sound flags.
 */
package com.app.model;

import java.io.Serializable;

public class CallSetting implements Serializable {
    public int countDownTime = 0;
    public int allTime = 10;
    public String name;
    public String number;
    public String form;
    public boolean isGenerateRecord;
    public boolean isConnect;
    public boolean isVibrate;
    public boolean isHaveSound;
}
