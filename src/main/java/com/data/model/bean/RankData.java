package com.data.model.bean;

/**
 * A ranking: each entry by its name.
 */
public class RankData {

    public static class DataBean {
        public String name;
    }
}
