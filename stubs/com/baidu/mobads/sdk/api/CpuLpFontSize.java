// Stand-in for the Baidu mobads ad SDK: the font size of a content page.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
