package com.sdk.bean;

import com.app.config.CoinMultipleInfo;
import com.app.reward.model.MultipleInfo;

/**
 * 金币数量与广告倍次实体
 */
public class CoinMultiple {

    //金币数量对应的广告倍次实体类
    public MultipleInfo multiple;

    //当前金币数量
    public int coin;

    //倍次记录实体
    public CoinMultipleInfo multipleAfterEntity;


}
