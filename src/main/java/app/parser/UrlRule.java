package app.parser;

import android.text.TextUtils;

import com.alipay.sdk.m.v.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.adswitch.AdSwitch;
import app.config.ConfigEditor;

public class UrlRule {

    public String rawName;
    public String[] parts;

    public a_2 authType;

    public UrlRule(String name) {
        rawName = name;
    }

    public UrlRule(String name, a_2 authType) {
        rawName = name;
        this.authType = authType;
    }

    public static String[] splitList(String list) {
        return !TextUtils.isEmpty(list) ? list.split(";") : null;
    }

    public static String[] parseArgs(String name) {
        List<String> ret = new ArrayList();
        int start = name.indexOf(40);
        int end = name.lastIndexOf(41);

        if (start != -1 && end != -1 && end > start) {
            String argString = name.substring(start + 1, end);
            String[] args = argString.split("' *, *'", -1);

            for (String a : args) {
                ret.add(a.trim().replaceAll("'", "").replaceAll("\"", ""));
            }

            return ret.toArray(new String[0]);
        } else {
            return null;
        }
    }

    public static void execute(UrlRule urlRule) {
        String[] parts = urlRule.getParts();

        if (parts == null || parts.length != 3) {
            return;
        }

        String browserHost = parts[0];
        if (TextUtils.equals("", browserHost)) {
            String name = parts[1];
            String value = parts[2];
            ConfigEditor handler = ConfigEditor.create(AdSwitch.getInstance().getConfig());

            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                handler.apply(name, value);
            }
        }

    }


    public static List<UrlRule> parseList(JSONObject obj) {
        List<UrlRule> urlRules = new ArrayList();
        if (obj == null) {
            return urlRules;
        }

        String name = obj.optString("name", "");
        String[] names = splitList(name);
        if (names == null) {
            return urlRules;
        }

        for (int i = 0; i < names.length; ++i) {
            a_2 authType = a_2.a(names[i]);
            if (authType == a_2.None) {
                continue;
            }
            UrlRule req = new UrlRule(names[i], authType);
            req.parts = parseArgs(names[i]);
            urlRules.add(req);
        }
        return urlRules;
    }

    public a_2 getAuthType() {
        return authType;
    }

    public String[] getParts() {
        return this.parts;
    }

    public String getRawName() {
        return this.rawName;
    }
}
