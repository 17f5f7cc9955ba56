package app.core;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {
  /**
   * Recursively turns JSON objects into HashMaps, so an empty object gives an empty map. Arrays or
   * JSON null at any depth throw RuntimeException. Other values pass through unchanged.
   */
  static Object convertJsonValue(Object obj) throws JSONException {
    if (obj instanceof JSONArray) {
      throw new RuntimeException("JSONArrays are not supported");
    }

    if (JSONObject.NULL.equals(obj)) {
      throw new RuntimeException("JSON nulls are not supported");
    }

    if (obj instanceof JSONObject) {
      JSONObject jsonObject = (JSONObject) obj;
      HashMap<String, Object> result = new HashMap<>();
      Iterator<String> it = jsonObject.keys();
      while (it.hasNext()) {
        String key = it.next();
        result.put(key, convertJsonValue(jsonObject.get(key)));
      }
      return result;
    }
    return obj;
  }

  /**
   * The array under the key, or null when the object is null or has no array there.
   */
  static JSONArray getJsonArrayOrNull(JSONObject object, String key) {
    return object == null ? null : object.optJSONArray(key);
  }

  /**
   * The object at the index, or null when the array is null or holds no object there.
   */
  static JSONObject getJsonObjectOrNull(JSONArray array, int index) {
    return array == null ? null : array.optJSONObject(index);
  }

  /**
   * The string under the key, or null when the object is null or the key is missing or null.
   */
  static String getStringOrNull(JSONObject object, String key) {
    if (object == null || !object.has(key) || object.isNull(key)) {
      return null;
    }
    return object.optString(key, null);
  }
}
