// Stand-in for the Baidu map coordinate type.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02,
    BD09LL
}
