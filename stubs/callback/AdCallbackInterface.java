// Stand-in for SmartRefreshLayout's refresh-and-load-more listener, under the name the app's code gives it.
package callback;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import device.DeviceUtils;

public interface AdCallbackInterface extends OnLoadMoreListener {
    void onRefresh(@NonNull DeviceUtils refreshLayout);
}
