// Stand-in for the Baidu walk navigation's turn icon info (the stand-in draws none).
package com.baidu.mapapi.walknavi.model;

public class IWRouteIconInfo {
}
