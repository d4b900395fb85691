// Stand-in for the Baidu weather search answer.
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WeatherResult extends SearchResult {

    WeatherSearchRealTime realTime;
    List<WeatherSearchForecasts> forecasts;

    public WeatherSearchRealTime getRealTimeWeather() {
        return realTime;
    }

    public List<WeatherSearchForecasts> getForecasts() {
        return forecasts;
    }
}
