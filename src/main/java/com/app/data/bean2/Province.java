/*
 * Holds a province name and its cities as City objects.
 */
package com.app.data.bean2;

import com.app.region.model.City;

import java.util.List;

/**
 * 城市省数据
 */
public class Province {
    public String name;
    public List<City> city;
}
