/*
 * Gson-mapped result of a draw: a drawn flag, a coin amount, a multiplier object with its code,
 * and a yuanbao count. Fields are matched to JSON keys through their SerializedName annotations.
 */
package com.app.info;

import com.google.gson.annotations.SerializedName;

public class DrawReward {

    @SerializedName("isdraw")
    private boolean isdraw;
    @SerializedName("coin")
    private int coin;
    @SerializedName("multiple")
    private Multiple multiple;
    @SerializedName("")
    private int yuanbao;

    public int getCoin() {
        return coin;
    }
    public Multiple getMultiple() {
        return multiple;
    }
    public int getYuanbao() {
        return yuanbao;
    }
    public boolean isIsdraw() {
        return isdraw;
    }
    public void setCoin(int coin) {
        this.coin = coin;
    }
    public void setIsdraw(boolean isdraw) {
        this.isdraw = isdraw;
    }

    /**
     * Inner, non-static class that holds the multiplier as a float and its code as a string.
     */
    public class Multiple{
        @SerializedName("multiple")
        public float multiple;
        @SerializedName("multiplecode")
        public String multiplecode;
    }
}
