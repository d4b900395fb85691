/*
 * Static wrappers that pass JSON serialization and parsing to JsonUtils and return its results
 * unchanged.
 */
package app.json;

import java.lang.reflect.Type;

import json.JsonUtils;

/**
 * JSON 序列化/反序列化工具。
 */
public abstract class JsonUtil {

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }

    public static final Object fromJson(String json, Type type) {
        return JsonUtils.fromJson(json, type);
    }

}
