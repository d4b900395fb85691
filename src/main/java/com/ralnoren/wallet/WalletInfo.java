/*
 * Models wallet data: coin and remain counts, withdrawal methods that Gson reads from the
 * drawtypesupport key, and a check-in status in additional.
 */
package com.ralnoren.wallet;

import com.google.gson.annotations.SerializedName;
import com.app.settings.bean.PaymentMethods;
import com.app.model2.CheckInStatus;

public class WalletInfo {
    @SerializedName("drawtypesupport")
    public PaymentMethods withdrawPlatform;
    public int coin;
    public int remain;
    public CheckInStatus additional;

    @Deprecated
    public String message;
    @Deprecated
    public boolean isMeetViewCount;
    @Deprecated
    public int status;
}
