package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.client.model.TabItemConfig;
import com.browser.web.fragment.WebFragment;

import java.util.Map;

import app.fragment.ModuleFragment;

import json.JsonUtils;

import app.codec.StringDecoder;

import app.config4.BrowserLauncher;

import app.core3.ActivityUtils;

public class WebModule extends ModuleFragment {


    @Override
    public void init(Context context, TabItemConfig config) {
        super.init(context, config);

        if (config.getSupportPreloading() == -1) {
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean isReselection, boolean isFirstSelection) {
        super.onModuleSelected(context, isReselection, isFirstSelection);

            if (config.getAction() == 1 && context instanceof Activity) {
                String extString = JsonUtils.toJson(config.getExt());

                if (getActivityClass() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getUrl());
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), extString);

                    Intent intent = new Intent(context, getActivityClass());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(context, intent);
                } else {
                    BrowserLauncher.sendOpenRequest((Activity) context, 0, config.getUrl(), extString);
                }
            }

    }

    public Class getActivityClass() {
        return null;
    }

    public Bundle buildArguments(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

        Map<String, Object> extMap = config.getExt();
        if (extMap != null && extMap.size() > 0 && !extMap.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            extMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.isDarkTheme());
        }

        String ext = JsonUtils.toJson(config.getExt());
        if (!TextUtils.isEmpty(ext)) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), ext);
        }

        return bundle;
    }

    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        final Bundle bundle = buildArguments(url);

        Fragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
