// Stand-in for the Baidu bike navigation's turn icon info (the stand-in draws none).
package com.baidu.mapapi.bikenavi.model;

public class IBRouteIconInfo {
}
