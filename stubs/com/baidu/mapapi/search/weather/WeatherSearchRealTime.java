// Stand-in for the Baidu weather search's current weather.
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {

    int temperature;
    String phenomenon;

    public int getTemperature() {
        return temperature;
    }

    public String getPhenomenon() {
        return phenomenon;
    }
}
