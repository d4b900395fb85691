// Stand-in for one day of the Baidu weather search's forecast.
package com.baidu.mapapi.search.weather;

public class WeatherSearchForecasts {

    String date;
    String week;
    int highestTemp;
    int lowestTemp;
    String phenomenonDay;
    String windDirectionDay;
    String windPowerDay;

    public String getWeek() {
        return week;
    }

    public int getHighestTemp() {
        return highestTemp;
    }

    public int getLowestTemp() {
        return lowestTemp;
    }

    public String getPhenomenonDay() {
        return phenomenonDay;
    }

    public String getWindDirectionDay() {
        return windDirectionDay;
    }

    public String getWindPowerDay() {
        return windPowerDay;
    }
}
