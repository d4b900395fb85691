package app.json;

import java.lang.reflect.Type;

import jsonsupport.JsonDecoder;
import jsonsupport.JsonEncoder;

/**
 * JSON 序列化/反序列化工具。
 */
public abstract class JsonUtil {

    public static String toJson(Object object) {
        return JsonEncoder.encode(object);
    }

    public static final Object fromJson(String json, Type type) {
        return JsonDecoder.decode(json, type);
    }

}
