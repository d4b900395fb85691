// Stand-in for SmartRefreshLayout's load-more listener.
package com.scwang.smartrefresh.layout.listener;

import device.DeviceUtils;

public interface OnLoadMoreListener {
    void onLoadMore(DeviceUtils refreshLayout);
}
