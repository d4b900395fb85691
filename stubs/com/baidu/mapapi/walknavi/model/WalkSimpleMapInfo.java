// Stand-in for the Baidu walk navigation's simple map info (the stand-in draws none).
package com.baidu.mapapi.walknavi.model;

public class WalkSimpleMapInfo {
}
