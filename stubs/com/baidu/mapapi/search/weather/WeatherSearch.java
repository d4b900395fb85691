// Stand-in for the Baidu district weather search (a server): the weather is worked out from the climate
// rows of the stand-in data (the month's mean high and low and usual weather of the district's city), for
// today's hour and the next days. Answers arrive on the main looper.
package com.baidu.mapapi.search.weather;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StubPlaces;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;

public class WeatherSearch {

    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private OnGetWeatherResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    public boolean request(WeatherSearchOption option) {
        WeatherResult result = new WeatherResult();
        StubPlaces.Entry climate = StubPlaces.climate(option.districtId);
        if (climate == null) {
            result.error = WeatherResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LocalDateTime now = LocalDateTime.now();
            int month = now.getMonthValue() - 1;
            int high = normal(climate, 4, month), low = normal(climate, 5, month);
            if (option.dataType != WeatherDataType.WEATHER_DATA_TYPE_FORECASTS_FOR_DAY) {
                result.realTime = new WeatherSearchRealTime();
                // coolest near dawn, warmest mid-afternoon
                double warmth = (1 - Math.cos(2 * Math.PI * ((now.getHour() + 20) % 24) / 24.0)) / 2;
                // At 16:00, (16+20)%24 is 12, so warmth is 1 and this gives the month's high. At
                // 04:00 warmth is 0, which gives the low. Baidu reports a measured value instead.
                result.realTime.temperature = (int) Math.round(low + (high - low) * warmth);
                result.realTime.phenomenon = climate.fields[6].split(",")[month];
            }
            if (option.dataType != WeatherDataType.WEATHER_DATA_TYPE_REAL_TIME) {
                result.forecasts = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    LocalDate day = now.toLocalDate().plusDays(i);
                    int m = day.getMonthValue() - 1;
                    WeatherSearchForecasts forecast = new WeatherSearchForecasts();
                    forecast.date = day.toString();
                    forecast.week = WEEK[day.getDayOfWeek().getValue() - 1];
                    forecast.highestTemp = normal(climate, 4, m);
                    forecast.lowestTemp = normal(climate, 5, m);
                    forecast.phenomenonDay = climate.fields[6].split(",")[m];
                    // Wind direction depends only on the month and wind power is fixed, whereas
                    // Baidu forecasts both.
                    forecast.windDirectionDay = m >= 4 && m <= 8 ? "南风" : "北风";
                    forecast.windPowerDay = "<3级";
                    result.forecasts.add(forecast);
                }
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetWeatherResultListener(result);
            }
        });
        return true;
    }

    private static int normal(StubPlaces.Entry climate, int column, int month) {
        return Integer.parseInt(climate.fields[column].split(",")[month]);
    }

    public void destroy() {
        listener = null;
    }
}
