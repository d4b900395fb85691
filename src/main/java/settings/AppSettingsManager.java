package settings;

import android.content.Context;

import com.app.module.core.TabModule;
import com.app.page.card.CardPage;
import com.client.model.TabItemConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * App settings shipped in assets: the WeChat app id and the bottom tabs.
 */
public class AppSettingsManager {

    private static final String SETTINGS_FILE = "app_settings.json";

    private static AppSettingsManager instance;

    private Config config;
    private final List<CardPage> pages = new ArrayList<>();

    public static synchronized AppSettingsManager getInstance() {
        if (instance == null) {
            instance = new AppSettingsManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (config == null) {
            config = readConfig(context);
        }
        pages.clear();
        if (config == null || config.tabs == null) {
            return;
        }
        for (TabItemConfig tab : config.tabs) {
            Class<? extends TabModule> moduleClass = TabModule.moduleMap.get(tab.getName());
            if (moduleClass == null) {
                continue;
            }
            try {
                TabModule module = moduleClass.getDeclaredConstructor().newInstance();
                module.init(context, tab);
                if (module.isValid()) {
                    pages.add(new CardPage(tab, module));
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    private Config readConfig(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(SETTINGS_FILE), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Config.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CardPage> getPages() {
        return pages;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private String weChatAppID;
        private List<TabItemConfig> tabs;

        public String getWeChatAppID() {
            return weChatAppID;
        }
    }
}
