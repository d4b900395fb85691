package app.ads;

import android.view.View;

import java.util.Map;

/**
 * 广告视图信息提供者接口
 */
public interface ViewInfoProvider {

    /**
     * 收集广告布局中的关键视图信息
     *
     * @param adLayout 广告View
     * @return 包含关键视图信息的Map
     */
    Map<String, Object> collectViewInfo(View adLayout);
}
