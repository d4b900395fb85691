/*
 * Holds app-wide state in one eagerly created instance: a registry of plugins keyed by name, and
 * the current ad configuration. A plugin is stored under its own getName() value and can be looked
 * up by a class's fully qualified name or by an explicit name. Both ad-config accessors return
 * false until a config is set.
 */
package app.core3;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.location.Plugin;

import com.app.model.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * APP状态类
 */
public class AppState {

    public static final AppState instance = new AppState();

    private final Map<String, Plugin> plugins = new HashMap<>();
    private SdkConfig adConfig;

    /**
     * 获取AppState实例
     *
     * @return AppState
     */
    public static AppState getInstance() {
        return instance;
    }

    /**
     * 存储广告配置
     *
     * @param config 配置
     */
    public void setAdConfig(SdkConfig config) {
        adConfig = config;
    }

    /**
     * 通过类找到插件的实现
     *
     * @param cls 传入类型
     * @param <T> 限制类型
     * @return 本例实现, 没找到返回空
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Plugin> T getPlugin(Class<T> cls) {
        if (null == cls) {
            return null;
        }
        // A plugin is found only if its getName() equals the class's fully qualified name; because
        // the cast is unchecked, a type mismatch surfaces as a ClassCastException at the caller.
        return (T) plugins.get(cls.getName());
    }

    /**
     * 广告配置中的弹窗确认开关, 无配置时为 false
     *
     * @return bool
     */
    public boolean hasAdPopConfirm() {
        if (null == adConfig) {
            return false;
        }
        return adConfig.isAdPopConfirm();
    }

    /**
     * 注册插件
     *
     * @param plugin 插件实例
     */
    public void registerPlugin(Plugin plugin) {
        if (null != plugin) {
            // Registering a second plugin under the same name replaces the first.
            plugins.put(plugin.getName(), plugin);
        }
    }


    /**
     * 获取广告配置
     *
     * @return 配置
     */
    public SdkConfig getAdConfig() {
        return adConfig;
    }

    /**
     * 广告配置中的APP开启状态, 无配置时为 false
     *
     * @return boolean
     */
    public boolean isAppOpened() {
        if (null == adConfig) {
            return false;
        }
        return adConfig.isAppOpen();
    }


    /**
     * 根据插件名，进行插件获取
     */
    @Nullable
    public <T extends Plugin> T getPluginByName(String pluginName) {
        if (TextUtils.isEmpty(pluginName)) {
            return null;
        }
        // Unchecked cast: the caller's expected type must match the registered plugin.
        return (T) plugins.get(pluginName);
    }


}
