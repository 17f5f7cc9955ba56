/*
 * Builds a JSON object from key/value pairs received through accept, renaming each known short key
 * to a longer snake_case name. Flag keys are parsed as integers and stored as booleans, while the
 * other known keys are stored as strings and unknown keys are ignored. A JSONException is logged,
 * but a NumberFormatException from a non-numeric flag is not caught here.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneStateJson extends JSONObject implements InfoEntrySink {
    PhoneStateJson() {
        super();
    }
    @Override
    public final void accept(String key, String value) {
        try {
            switch(key) {
            // Example: "1" stores true; "0" or "2" stores false.
            case "enabled": put("is_enabled", Integer.parseInt(value) == 1); break;
            case "simpresent": put("is_sim_present", Integer.parseInt(value) == 1); break;
            case "phonenumber": put("phone_number", value); break;
            case "countrycode": put("country_code", value); break;
            case "gsmenabled": put("is_gsm_enabled", Integer.parseInt(value) == 1); break;
            case "phonetype": put("phone_type", value); break;
            case "simserialno": put("sim_serial_number", value); break;
            case "deviceid": put("device_id", value); break;
            case "deviceswversion": put("device_software_version", value); break;
            case "nwoperatorname": put("network_operator_name", value); break;
            case "nwtype": put("network_type", value); break;
            }
        } catch (JSONException e) {
            Object[] fmt = { key, value, e.getMessage() };
            DebugLog2.logError();
        }
    }
}
