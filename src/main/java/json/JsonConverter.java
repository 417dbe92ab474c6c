/*
 * Converts parsed org.json trees into plain Java collections, recursing so that nested objects
 * become ArrayMaps and nested arrays become ArrayLists.
 */
package json;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    public static ArrayMap toMap(JSONObject object) throws JSONException {
        ArrayMap map = new ArrayMap();

        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value.equals(JSONObject.NULL)) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }

    public static java.util.ArrayList toList(JSONArray array) throws JSONException {
        java.util.ArrayList list = new java.util.ArrayList();
        // For example, [1, {"a": [2]}] gives a list holding 1 and an ArrayMap that maps a to a
        // list holding 2.
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
}
