// Stand-in for the Baidu map SDK's overlay description: what the code sets, kept for the overlay it makes.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {

    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    abstract Overlay create();
}
