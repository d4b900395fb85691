/*
 * Lazily builds and caches a JSON view of the master-control map from the data provider's
 * template, and applies a close-button flag from it to the ad manager. getInstance hands out one
 * shared instance. getMasterControl converts the map to a JSON string and parses it on the first
 * call only, falling back to an empty object when the template or the map is missing or parsing
 * fails. applyShowCloseSetting reads one string field of that object, maps it to a config type and
 * forwards its show-close flag.
 */
package app.core2;

import com.sdk.config.MasterControlConfig;
import com.ralnoren.uwewoy.AdTemplate;
import com.adsdk.core.manager.AdManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.manager.ProviderHolder;
import app.text.FogDecoder;
import json.JsonUtils;

/**
 * 配置管理器
 * 集中管理配置相关的操作
 */
public class ConfigManager {
    
    private static ConfigManager instance;
    /**
     * Cached result of getMasterControl: null only until the first call, never reset afterwards,
     * so the template is read at most once per instance.
     */
    private JSONObject masterControlJson;
    
    private ConfigManager() {
    }
    
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void applyShowCloseSetting() {
        MasterControlConfig config = JsonUtils.fromJson(getMasterControl().optString(FogDecoder.decode(new byte[]{},new byte[]{})), MasterControlConfig.class);
        // When fromJson yields null, the ad manager's setting is left as it was.
        if(null!=config){
            AdManager.setShowAdClose(config.isShowClose());
        }
    }
    
    /**
     * 获取主控配置
     * @return 主控配置JSON对象
     */
    public JSONObject getMasterControl() {
        if (masterControlJson == null) {
            AdTemplate template = ProviderHolder.getDataProvider().getTemplate2();
            if (template != null) {
                Map<String, Object> masterControlMap = template.getMasterControl();
                if (masterControlMap != null) {
                    try {
                        String jsonString = JsonUtils.toJson(masterControlMap);
                        FogDecoder.decode(new byte[]{},new byte[]{});
                        String logMessage = FogDecoder.decode(new byte[]{},new byte[]{}) + jsonString;
                        masterControlJson = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure caches an empty object, so the failure is not retried on
                        // later calls.
                        masterControlJson = new JSONObject();
                    }
                }
            }
            // Reached when no template or no map was available; caching an empty object means the
            // provider is not asked again.
            if (masterControlJson == null) {
                masterControlJson = new JSONObject();
            }
        }
        return masterControlJson;
    }

}
