package com.data.city.item;

/**
 * A city of the trip planner's grid: its picture and its name.
 */
public class CityItem {
    public int image;
    public String text;

    public CityItem(int image, String text) {
        this.image = image;
        this.text = text;
    }
}
