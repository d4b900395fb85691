package com.app.base.bean;

public class Quote {
    public String source;
    public String content;
    public String author;
}
