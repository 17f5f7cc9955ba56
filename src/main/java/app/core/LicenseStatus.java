/*
 * Turns a license response into a status code and message, a license key, a JSON array of modules
 * and an expiry timestamp in milliseconds. getExpiryTime may move that expiry forward while a key
 * is held.
 */
package app.core;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LicenseStatus {
    String licenseKey = "";
    int statusCode = 0;
    JSONArray modules = null;

    private long expiryTime = 0;
    String statusMessage = "";

    public LicenseStatus(LicenseModels.LicenseResponse response) {
        // response.result must be present. Status 0 is reported as "OK"; any other status keeps
        // the server's message.
        if (response.result.status == 0) {
            this.statusMessage = "OK";
            this.statusCode = 0;
        } else {
            this.statusMessage = response.result.message;
            this.statusCode = response.result.status;
        }
        if (response.license != null) {
            String key = response.license.replaceKey;
            this.licenseKey = key != null ? key : "";
            long dl = response.license.daysLeft;
            // Each day is 86400000 ms and dl is a long, so the product cannot overflow an int: 30
            // days left gives now plus 2,592,000,000 ms.
            this.expiryTime = dl <= 0L ? 0L : new Date().getTime() + 86400000 * dl;

            this.modules = new JSONArray();
            if (response.license.modules != null) {
                for (LicenseModels.ModuleEntry mod : Arrays.asList(response.license.modules)) {
                    try {
                        JSONObject j = new JSONObject();
                        j.put("name", mod.name);
                        j.put("type", mod.type);
                        this.modules.put(j);
                    } catch (JSONException e) {
                    }
                }
            }
        }
    }

    final long getExpiryTime() {
        long now = new Date().getTime();
        // Once the expiry has passed and a key is held, the expiry moves to 365 days from now
        // (31,536,000,000 ms). With an empty key, the old value is returned unchanged.
        if (now >= this.expiryTime && this.licenseKey.length() > 0) {
            DebugLog.onStart();
            long fallbackDays = 365;
            this.expiryTime = fallbackDays <= 0L ? 0L : new Date().getTime() + 86400000 * fallbackDays;
        }
        return this.expiryTime;
    }
}
