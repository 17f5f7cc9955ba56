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
}
