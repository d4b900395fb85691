package com.app.info;

public class AppInfo {

    //应用名称
    public String appName;
    //路径
    public String path;
    //包名
    public String pkName;
}
