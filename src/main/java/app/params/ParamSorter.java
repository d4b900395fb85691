/*
 * Copies a JSON object's entries into a TreeMap of string values, so iteration follows key order.
 */
package app.params;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters as strings, in key order, for signing.
 */
public class ParamSorter {

    public static Map<String, String> sort(JSONObject json) {
        // TreeMap orders keys by String.compareTo, so upper case sorts before lower case: keys
        // "b", "a", "B" come out as "B", "a", "b".
        Map<String, String> sorted = new TreeMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            sorted.put(key, json.optString(key));
        }
        return sorted;
    }
}
