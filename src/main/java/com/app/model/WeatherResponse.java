/*
 * Mutable bean tree for a weather reply: a ResultBean, Result7Bean, Result15Bean and Result24Bean
 * section, a tips list, and location and title strings. Every class here implements Serializable
 * with no custom hooks, so the whole graph goes through default Java serialization. The Object and
 * List fields serialize only if their runtime values are Serializable too.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

public class WeatherResponse implements Serializable {

    /**
     * Any section may be null; nothing here fills defaults, so readers must null-check each nested
     * bean before use.
     */
    public ResultBean result;
    public String bugle;
    public Result7Bean result7;
    public String heavyWeatherTitle;
    public String title;
    public Result15Bean result15;
    public Result24Bean result24;
    public List<TipsBean> tips;
    public String locationName;
    public String locationId;


    public static class ResultBean implements Serializable {

        /**
         * Measurements such as temperature, humidity and pressure are kept as strings, so callers
         * parse them and must expect null.
         */
        public String weather;
        public String temperature;
        public String city;
        public String day_weather;
        public String humidity;
        public String air_press;
        public String night_air_temperature;
        public String day_air_temperature;
        public String sun_begin;
        public String sun_end;
        public IndexBean index;
        /**
         * Declared as Object, so it can hold any value; serializing the response throws
         * NotSerializableException if that value is not Serializable.
         */
        public Object alarmList;
        /**
         * Typed alarm list kept apart from the untyped alarmList field; nothing here keeps the two
         * in sync.
         */
        public List<AlarmListBean> alarmLists;
        //- aqi：空气质量指数；
        //- aqi_pm25：PM2.5详细指数。
        //- area: 辖区
        //- ultraviolet_rays_status: 紫外线强度
        public String area, aqi, aqi_pm25, ultraviolet_rays_status, co, no2, o3, pm10, so2,
                wind_direction, wind_power, quality;
        /**
         * Untyped like alarmList, with the same serialization requirement on whatever values are
         * stored.
         */
        public Object qy, njd;

        public static class AlarmListBean implements Serializable {
            public String signalType;
            public String issueContent;
            public String issueTime;
            public String signalLevel;
            public String signalLevel_signalType;
        }

        /**
         * Each field holds one title and description pair and stays null when no value is set for
         * it.
         */
        public static class IndexBean implements Serializable {
            //- aqi：空气质量指数；
            public IndexDetailBean cold, cl, clothes, ag, dy, aqi;
            public IndexDetailBean ac;
            public IndexDetailBean pj;
            public IndexDetailBean xq;
            public IndexDetailBean nl;
            public IndexDetailBean yh;
            public IndexDetailBean uv;
            public IndexDetailBean gj;
            public IndexDetailBean hc;
            public IndexDetailBean mf;
            public IndexDetailBean ls;
            public IndexDetailBean wash_car, pk, zs, travel, beauty, glass;

            public static class IndexDetailBean implements Serializable {

                public String title;
                public String desc;
            }
        }
    }

    /**
     * A single flat record of strings, unlike Result15Bean and Result24Bean, which hold lists.
     */
    public static class Result7Bean implements Serializable {

        public String sun_begin;
        public String sun_end;
        public String jiangshui;
        public String ziwaixian;
        public String quality;
        public String air_press;
        public String day_air_temperature;
        public String day_wind_direction;
        public String day_wind_power;
        public String night_air_temperature;
        public String day_air_weather;
    }

    public static class Result15Bean implements Serializable {
        public List<Day15Bean> day15;

        public static class Day15Bean implements Serializable {

            public String quality;
            public String day_wind_power;
            public String day_wind_direction;
            public String day_air_temperature;
            public String night_air_temperature;
            public String night_wind_direction;
            public String date;
            public String title;
            public String day_air_weather;
            public String night_air_weather;
            public String humidity;
            /**
             * Untyped, unlike the other fields in this bean, with the same Serializable
             * requirement as the other Object fields.
             */
            public Object week;
        }
    }

    public static class Result24Bean implements Serializable {

        public String firstTemperature;
        public String endTemperature;
        /**
         * Hourly entries; firstTemperature and endTemperature are separate strings and are not
         * derived from this list here.
         */
        public List<HourBean> hour;

        public static class HourBean implements Serializable {

            public String time;
            public String temperature;
            public String weather;
        }
    }

    /**
     * The only bean in this tree with int and boolean fields, which default to 0 and false when
     * unset.
     */
    public static class TipsBean implements Serializable {

        public boolean isChoice;
        public int tipsEmun;
        public String name;
        public int position;
        public String title;
    }
}
