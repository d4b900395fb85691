// Stand-in for a Baidu transit route: walking and bus steps, the fare and the arrival time.
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public class MassTransitRouteLine extends RouteLine<MassTransitRouteLine.TransitStep> {

    public static final Parcelable.Creator<MassTransitRouteLine> CREATOR = new Parcelable.Creator<MassTransitRouteLine>() {
        @Override
        public MassTransitRouteLine createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), MassTransitRouteLine.class);
        }

        @Override
        public MassTransitRouteLine[] newArray(int size) {
            return new MassTransitRouteLine[size];
        }
    };

    List<PriceInfo> priceInfo = new ArrayList<>();
    String arriveTime;

    // Each step in a list of its own: the stand-in offers no alternative for a step
    public List<List<TransitStep>> getNewSteps() {
        List<List<TransitStep>> newSteps = new ArrayList<>();
        for (TransitStep step : steps) {
            List<TransitStep> one = new ArrayList<>();
            one.add(step);
            newSteps.add(one);
        }
        return newSteps;
    }

    public List<PriceInfo> getPriceInfo() {
        return priceInfo;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public static class TransitStep extends RouteStep {

        public enum StepVehicleInfoType {
            ESTEP_TRAIN,
            ESTEP_PLANE,
            ESTEP_BUS,
            ESTEP_DRIVING,
            ESTEP_WALK,
            ESTEP_COACH
        }

        StepVehicleInfoType vehicleType;
        BusInfo busInfo;

        public void setVehileType(StepVehicleInfoType vehicleType) {
            this.vehicleType = vehicleType;
        }

        public StepVehicleInfoType getVehileType() {
            return vehicleType;
        }

        public BusInfo getBusInfo() {
            return busInfo;
        }

        public LatLng getStartLocation() {
            return entrance.getLocation();
        }

        public LatLng getEndLocation() {
            return exit.getLocation();
        }
    }
}
