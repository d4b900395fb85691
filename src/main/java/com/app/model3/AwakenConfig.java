/*
 * Holds a list of AwakenItem entries together with an awakenSeconds value.
 */
package com.app.model3;

import com.app.config.AwakenItem;

import java.util.List;

/**
 * 配置列表
 */
public class AwakenConfig {

    public int awakenSeconds;//激活时间
    public List<AwakenItem> list;

}
