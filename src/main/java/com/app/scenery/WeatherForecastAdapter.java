/*
 * Binds one day of weather-search forecast from the map SDK to each row: a weekday label, a
 * low-to-high temperature range and a weather picture. The first row gets a fixed label instead of
 * its weekday. The picture is chosen by testing the daytime phenomenon text against a chain of
 * substrings in order, so the first match wins and text that matches none gets the default
 * picture.
 */
package com.app.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.recycler.adapter.core.BaseRecyclerAdapter;
import com.recycler.holder.view.BaseViewHolder;

import java.util.List;

import app.text.FogDecoder;
import you.yylxtour.xing.R;

public class WeatherForecastAdapter extends BaseRecyclerAdapter<WeatherSearchForecasts, BaseViewHolder> {

    public WeatherForecastAdapter(Context context, List<WeatherSearchForecasts> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_forecast, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // When the item is null, none of the three views is set, so the row keeps whatever a
        // recycled holder last showed.
        WeatherSearchForecasts forecasts = getItem(position);
        TextView tv_week = (TextView) holder.findView(R.id.tv_week);
        ImageView iv_weatherpicture = (ImageView) holder.findView(R.id.iv_weather_picture);
        TextView tv_weatherRange = (TextView) holder.findView(R.id.tv_weather_range);

        if (forecasts != null) {
            // Position 0 gets a fixed label. Every other row shows its weekday text with one fixed
            // substring removed.
            if (position == 0) {
                tv_week.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                tv_week.setText(forecasts.getWeek().replace(FogDecoder.decode(new byte[]{}, new byte[]{}), ""));
            }
            // The range is shown as the low value, a fixed separator, then the high value, each as
            // the SDK returns it.
            tv_weatherRange.setText(forecasts.getLowestTemp() + FogDecoder.decode(new byte[]{}, new byte[]{}) + forecasts.getHighestTemp() + "");
            // Branch order decides the picture. Text that contains several of the tested
            // substrings gets the picture of the earliest branch. The picture is set as the view
            // background, not as its image source.
            if (forecasts.getPhenomenonDay().contains("")) {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_default);
            } else if (forecasts.getPhenomenonDay().contains("")) {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_1);
            } else if (forecasts.getPhenomenonDay().contains("")) {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_2);
            } else if (forecasts.getPhenomenonDay().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_3);
            } else if (forecasts.getPhenomenonDay().contains("")) {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_4);
            } else if (forecasts.getPhenomenonDay().contains("")) {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_5);
            } else if (forecasts.getPhenomenonDay().contains("")) {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_6);
            } else {
                iv_weatherpicture.setBackgroundResource(R.mipmap.ic_weather_default);
            }
        }
    }
}
