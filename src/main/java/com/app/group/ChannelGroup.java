package com.app.group;

import java.util.List;

/** A group of saved words: its title, reading position, the day it was last moved on, and its words. */
public class ChannelGroup {
    public String title;
    public int position;
    public String date;
    public List<DetailBean> mDetailBeans;

    public ChannelGroup(String title, int position, String date, List<DetailBean> mDetailBeans) {
        this.title = title;
        this.position = position;
        this.date = date;
        this.mDetailBeans = mDetailBeans;
    }

    public static class DetailBean {
        public String words;

        public DetailBean(String words) {
            this.words = words;
        }
    }
}
