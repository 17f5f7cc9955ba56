/*
 * Serialises a string-to-string HashMap as a JSON object appended to a caller's StringBuilder,
 * escaping keys and values with its own helper.
 */
package app.core;

import java.util.HashMap;

public final class JsonMapWriter {
    /**
     * Keys and values are written as JSON strings (quotes, backslashes and control characters
     * escaped), and entries follow HashMap iteration order.
     */
    public static void appendMapAsJson(StringBuilder json, HashMap<String, String> map) {
        // Puts a comma before every entry except the first, so an empty map yields {}.
        boolean first = true;
        json.append("{");
        for (String key : map.keySet()) {
            if (first) {
                first = false;
            } else {
                json.append(",");
            }
            String value = map.get(key);
            json.append("\"").append(escape(key)).append("\":");
            // A null value becomes a bare JSON null rather than a quoted string.
            if (value == null) {
                json.append("null");
            } else {
                json.append("\"").append(escape(value)).append("\"");
            }
        }
        json.append("}");
    }

    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder();
        // String.valueOf turns a null key into the text null, so it is written as the key "null".
        for (char c : String.valueOf(text).toCharArray()) {
            if (c == '"' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 0x20) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
