/*
 * Collects account details as JSON members: keys name, type and email are stored under the same
 * names, later pairs replacing earlier ones, and other keys are ignored.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object holding account information (name, type and email).
 */
final class UserInfo extends JSONObject implements InfoEntrySink {
    @Override
    public void accept(String key, String value) {
        // A failed put is only logged, dropping the pair; a null key throws NullPointerException
        // from the switch.
        try {
            switch (key) {
                case "name":
                    put("name", value);
                    break;
                case "type":
                    put("type", value);
                    break;
                case "email":
                    put("email", value);
                    break;
            }
        } catch (JSONException e) {
            Object [] args1 = { key, value, e.getMessage() };
            DebugLog2.logError();
        }
    }
}
