package com.data.travel;

import java.io.Serializable;
import java.util.List;

/** A trip: its name and one entry a day (date, cities, hotel, and the plans of the day's parts). */
public class TravelRecord implements Serializable {
    public String title;
    public List<DetailBean> mDetailBeanList;

    public static class DetailBean implements Serializable {
        public String date;
        public String hotel;
        public String startCity;
        public String endCity;
        public String morning;
        public String noon;
        public String afternoon;
        public String night;
    }
}
