package json;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON conversion and text formatting helpers.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String asString(Object object) {
        return object == null ? null : toJson(object);
    }

    // Indented JSON of the object, for reading
    public static String formatJson(Object object) {
        return object == null ? null : PRETTY_GSON.toJson(object);
    }

    public static boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isEmpty(String value) {
        return isEmptyValue(value);
    }

    // Debug log of the values after the tag
    public static void log(String tag, Object... values) {
        Log.d(tag, java.util.Arrays.toString(values));
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String formatLocation(String format, Object... args) {
        return format(format, args);
    }

    public static String build(String format, Object... args) {
        return format(format, args);
    }

    public static String join(String format, Object... args) {
        return format(format, args);
    }
}
