/*
 * Serializable scenic-spot data split into four lists: hot searches, national parks, hot scenic
 * spots and selected spots. All four share the same DataBean entry of descriptive strings.
 */
package com.app.travel.bean;

import java.io.Serializable;
import java.util.List;

public class ScenicData implements Serializable {



    public List<DataBean> hotSearch;
    public List<DataBean> nationPark;
    public List<DataBean> hotScenic;
    public List<DataBean> selectedScenic;

    public static class DataBean implements Serializable {

        public String type;
        public String scenicSpot;
        public String img;
        public String keyword;
        public String city;
        public String address;
        public String ticketInformation;
        public String name;
        public String describe;
    }
}
