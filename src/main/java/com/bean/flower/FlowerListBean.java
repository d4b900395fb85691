package com.bean.flower;

import java.util.List;

/** The user's flowers, each with its picture, date and dated care entries. */
public class FlowerListBean {
    public List<FlowerData> mFlowerDataList;

    public static class FlowerData {
        public String name;
        public String pic;
        public String time;
        public List<FlowerDetailBean> mFlowerDataList;

        public FlowerData(String name, String pic, String time) {
            this.name = name;
            this.pic = pic;
            this.time = time;
        }

        public static class FlowerDetailBean {
            public String action;
            public int icon;
            public String time;

            public FlowerDetailBean(String action, int icon, String time) {
                this.action = action;
                this.icon = icon;
                this.time = time;
            }
        }
    }
}
