/*
 * Flattens the top-level keys of a JSONObject into a string map, either unordered or sorted by
 * key.
 */
package app.device;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonUtils {
    /**
     * Returns null, not an empty map, when the object has no keys; otherwise it returns a TreeMap
     * ordered by KeyComparator.
     */
    public static Map<String, String> toSortedMap(JSONObject json) {
        Map<String, String> data = toMap(json);
        if (data == null || data.isEmpty()) {
            return null;
        }
        Map<String, String> sortedData = new TreeMap<>(new KeyComparator());
        sortedData.putAll(data);
        return sortedData;
    }

    /**
     * json must not be null. Each value is converted with optString, so nested objects and arrays
     * become their JSON text.
     */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> data = new HashMap<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            String value = json.optString(key);
            data.put(key, value);
        }
        return data;
    }

    /**
     * Plain String.compareTo, which is case-sensitive, so "B" sorts before "a".
     */
    public static class KeyComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }

}
