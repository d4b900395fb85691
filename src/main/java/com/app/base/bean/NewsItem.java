package com.app.base.bean;

public class NewsItem {
    public String title;
    public String img;
    public String content;
}
