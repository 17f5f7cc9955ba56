/*
 * Parses one URL block rule from a JSON object with a required "url" string and an optional
 * "blockDomain" boolean.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlBlockEntry {
    String url;
    boolean blockDomain;
    
    protected UrlBlockEntry(final JSONObject jsonObject) {
        this.blockDomain = false;
        this.parseJson(jsonObject);
    }
    
    private void parseJson(final JSONObject jsonObject) {
        synchronized (this) {
            if (jsonObject != null) {
                try {
                    // If "url" is missing, the exception is logged and url stays null, which
                    // UrlBlockList treats as an invalid entry; a null object also leaves url null.
                    this.url = jsonObject.getString("url");
                    try {
                        // A missing or non-boolean "blockDomain" falls back to false rather than
                        // rejecting the entry.
                        this.blockDomain = jsonObject.getBoolean("blockDomain");
                    }
                    catch (JSONException e) {
                        this.blockDomain = false;
                    }
                    return;
                }
                catch (JSONException e) {
                    ErrorLog.logException();
                }
            }
        }
    }
}
