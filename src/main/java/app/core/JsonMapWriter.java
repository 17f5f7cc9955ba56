package app.core;

import java.util.HashMap;

public final class JsonMapWriter {
    /**
     * Keys and values are appended as they are, and entries follow HashMap iteration order.
     */
    public static void appendMapAsJson(StringBuilder json, HashMap<String, String> map) {
        boolean first = true;
        json.append("{");
        for (String key : map.keySet()) {
            if (first) {
                first = false;
            } else {
                // A comma goes before every entry except the first, so an empty map gives {}.
                json.append(",");
            }
            String value = map.get(key);
            json.append("\"").append(key).append("\":");
            // A null value is written as the JSON literal null, without quotes.
            if (value == null) {
                json.append("null");
            } else {
                json.append("\"").append(value).append("\"");
            }
        }
        json.append("}");
    }
}
