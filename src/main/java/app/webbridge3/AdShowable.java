/*
 * Contract for an ad object that is loaded or shown into a container with a non-null StateListener
 * and is released afterwards with destroy.
 */
package app.webbridge3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import callback.StateListener;

public interface AdShowable {
    /**
     * 把广告展示到指定容器
     *
     * @param container 容器布局
     * @param callback  事件回调接口
     */
    void showAd(ViewGroup container, @NonNull StateListener callback);



    void destroy();

    void loadAd(ViewGroup container, @NonNull StateListener callback, boolean isTest);
}
