/*
 * A multiplier value and its code, with the code mapped from the JSON key "multiplecode".
 */
package com.app.reward.model;

import com.google.gson.annotations.SerializedName;

public class MultipleInfo {
    public int multiple;

    @SerializedName("multiplecode")
    public String multipleCode;
}
