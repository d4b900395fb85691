/*
 * Carries the coin amounts and the chosen multiple for a reward settlement; a button status of 2
 * counts as doubling, and -1 is the start value.
 */
package com.app.config;

public class CoinMultipleInfo {

    //可以翻倍的总金额
    public int totalCoin;
    //翻倍前的金额
    public int beforeMultipleCoin;
    //当前选择的倍数
    public int multipleBtnStatus = -1;//倍数按钮状态
    //需要的结果向量 一般用于倍数结算
    public double multipleVector;
    //翻倍结算后的总金额
    public int afterMultipleCoin;

    public boolean isDoubling() {
        return multipleBtnStatus == 2;
    }
}
