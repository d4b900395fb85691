/*
 * Mutable bean of account values, used as the type of ApiResult's ext field: cash as a double, a
 * coin count, an ltype number, a token, a uid, timing values, and the fields sc and ts. Each of
 * the nine private fields has one getter and one setter that pass the value through unchanged,
 * with no checks or derived values.
 */
package com.app.model3;

public class UserState {

    /**
     * Stored as a double, so fractional amounts are kept but not as exact decimals; coin, by
     * contrast, is a whole int.
     */
    private double cash;
    private  int coin;//金币数量
    private int ltype;
    private  String sc;
    private String systime;
    /**
     * systime and ts are kept as strings while today is a long, so callers comparing these times
     * must first convert one form to the other.
     */
    private long today;//今日时间戳
    private  String token;
    private String ts;
    private  String uid;

    public double getCash() {
        return cash;
    }

    public int getCoin() {
        return coin;
    }

    public int getLtype() {
        return ltype;
    }

    public String getSc() {
        return sc;
    }

    public String getSystime() {
        return systime;
    }

    public long getToday() {
        return today;
    }

    public String getToken() {
        return token;
    }

    public String getTs() {
        return ts;
    }

    public String getUid() {
        return uid;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }

    public void setToday(long today) {
        this.today = today;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
