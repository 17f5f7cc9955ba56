/*
 * Collects device build properties as JSON members: each accepted key/value pair whose key is one
 * of ten known build field names (board through product) is stored under that same name, and any
 * other key is silently ignored. A later pair with the same key replaces the earlier value.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object holding build properties of the device.
 */
final class DeviceProperties extends JSONObject implements InfoEntrySink {
    @Override
    public void accept(String key, String value) {
        try {
            // A null key makes the string switch throw NullPointerException, which the
            // JSONException handler below does not catch.
            switch(key) {
                case "board":
                    put("board", value);
                    break;
                case "bootloader":
                    put("bootloader", value);
                    break;
                case "brand":
                    put("brand", value);
                    break;
                case "device":
                    put("device", value);
                    break;
                case "display":
                    put("display", value);
                    break;
                case "hardware":
                    put("hardware", value);
                    break;
                case "id":
                    put("id", value);
                    break;
                case "manufacturer":
                    put("manufacturer", value);
                    break;
                case "model":
                    put("model", value);
                    break;
                case "product":
                    put("product", value);
                    break;
            }
        } catch (JSONException e) {
            // A failed put is only logged; the pair is dropped and the exception does not reach
            // the caller.
            Object [] args = { key, value, e.getMessage() };
            DebugLog2.logError();
        }
    }
}
