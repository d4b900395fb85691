package com.model.place.bean;

import java.io.Serializable;

/** A wishlist place: its name and picture, the city and keyword to search it by, and whether it is wanted or visited. */
public class SearchParam implements Serializable {
    public String name;
    public String img;
    public String city;
    public String keyword;
    public boolean isWant;
    public boolean isVisited;
}
