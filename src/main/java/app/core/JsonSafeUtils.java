/*
 * Static helpers that read from org.json objects and arrays. They return null instead of throwing
 * JSONException when a key or index is absent or can't be read as the requested type.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonSafeUtils {

    /**
     * Blank strings are also turned into null: a stored "null", "" or "   " all yield null, while
     * " x " is returned untrimmed.
     */
    public static String getStringOrNull(JSONObject jsonObject, String key) {
        String res = null;
        try {
            res = jsonObject.getString(key);
            if (isBlankValue(jsonObject, key)) {
                res = null;
            }
        } catch (JSONException e) {
        }
        return res;
    }

    private static boolean isBlankValue(JSONObject jsonObject, String key) {
        boolean result;
        try {
            String value = jsonObject.getString(key);
            result = value == null ? true : "null".equals(value) ? true : "".equals(value.trim()) ? true : false;
        } catch (JSONException e) {
            result = true;
        }
        return result;
    }

    public static JSONArray getJsonArrayOrNull(JSONObject json, String key) {
        JSONArray res = null;
        try {
            res = json.getJSONArray(key);
        } catch (JSONException e) {
        }
        return res;
    }

    /**
     * Returns null for an out-of-range index or for an element that is not an object.
     */
    public static JSONObject getJsonObjectOrNull(JSONArray json, int index) {
        JSONObject res = null;
        try {
            res = json.getJSONObject(index);
        } catch (JSONException e) {
        }
        return res;
    }
}
