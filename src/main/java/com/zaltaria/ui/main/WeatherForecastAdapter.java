/*
 * RecyclerView adapter that shows one row per forecast day from a Baidu weather search. It keeps
 * its own list, which setForecasts refills only when given a non-empty list. onBindViewHolder
 * fills in each row's day label, daytime phenomenon, low-high temperature, wind and an icon picked
 * from the phenomenon text.
 */
package com.zaltaria.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.weather.WeatherSearchForecasts;

import java.util.ArrayList;
import java.util.List;

import app.text.Strings.FogDecoder;

import app.annotation.UiAnnotation;

import you.yylxtour.xing.R;

public class WeatherForecastAdapter extends RecyclerView.Adapter<WeatherForecastAdapter.ViewHolder> {
    /**
     * The field is created once and only ever cleared and refilled, never replaced or set to null,
     * so getItemCount can always call size on it.
     */
    private List<WeatherSearchForecasts> forecasts = new ArrayList<>();

    @NonNull
    @UiAnnotation
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @UiAnnotation ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weather_forecast, parent, false);
       return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull @UiAnnotation ViewHolder holder, int position) {
        WeatherSearchForecasts forecast = forecasts.get(position);
        // A null entry in the list leaves the recycled row showing whatever it displayed before.
        if (forecast != null) {
            // The first row gets a fixed label instead of a weekday. Later rows show the week text
            // with a fixed substring removed.
            if (position == 0) {
                holder.weekText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String week = forecast.getWeek().replace(FogDecoder.decode(new byte[]{}, new byte[]{}), "");
                holder.weekText.setText(week);
            }
            holder.phenomenonText.setText(forecast.getPhenomenonDay());
            // Lowest temperature comes first, then a fixed separator, then the highest.
            holder.temperatureText.setText(forecast.getLowestTemp() +
                    FogDecoder.decode(new byte[]{}, new byte[]{})+forecast.getHighestTemp()+"");
            // Daytime wind direction and power, joined by one space.
            holder.windText.setText(forecast.getWindDirectionDay() + " " + forecast.getWindPowerDay());
            // The icon comes from the first branch whose text the daytime phenomenon contains;
            // when no branch matches, the final else falls back to the default icon.
            if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_default);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_first);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_second);
            } else if (forecast.getPhenomenonDay().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_third);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_fourth);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_fifth);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_sixth);
            } else {
                holder.weatherIcon.setBackgroundResource(R.mipmap.ic_weather_default);
            }
        }
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    public void setForecasts(List<WeatherSearchForecasts> forecasts) {
        // Null or empty input returns early with no refresh, so the rows already shown stay and
        // this method cannot clear the list.
        if (forecasts == null || forecasts.isEmpty()) {
            return;
        }
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not alter the rows until setForecasts is called again.
        this.forecasts.clear();
        this.forecasts.addAll(forecasts);
        // Every row is re-bound, since the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Finds the five child views once per inflated row, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView phenomenonText;
        private TextView weekText;
        private ImageView weatherIcon;
        private TextView temperatureText;
        private TextView windText;

        public ViewHolder(@NonNull @UiAnnotation View itemView) {
            super(itemView);
            phenomenonText = itemView.findViewById(R.id.tv_phenomenon);
            weekText = itemView.findViewById(R.id.tv_week);
            weatherIcon = itemView.findViewById(R.id.iv_weather);
            temperatureText = itemView.findViewById(R.id.tv_temperature);
            windText = itemView.findViewById(R.id.tv_wind);
        }
    }
}
