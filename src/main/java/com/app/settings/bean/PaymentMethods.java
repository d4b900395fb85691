/*
 * Gson-mapped flags for which payment methods are available; wechat reads the JSON key weixin.
 */
package com.app.settings.bean;

import com.google.gson.annotations.SerializedName;

public class PaymentMethods {

    @SerializedName("")
    public boolean alipay;
    @SerializedName("weixin")
    public boolean wechat;

}
