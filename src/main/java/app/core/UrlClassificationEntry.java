/*
 * Holds one URL classification rule: a url, a classification type and an ignoreDomain flag. It is
 * built either from a bare url or from a JSON object. Both constructors start from KnownBadPage
 * and ignoreDomain false.
 */
package app.core;

import com.obdator.engine.secureweb.UrlClassificationEnum;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlClassificationEntry {
    String url;
    private UrlClassificationEnum type;
    boolean ignoreDomain;
    
    protected UrlClassificationEntry(final String url) {
        this.ignoreDomain = false;
        this.type = UrlClassificationEnum.KnownBadPage;
        // Only this constructor lowercases the url; urls read from JSON keep their case.
        this.url = url.toLowerCase();
    }
    
    protected UrlClassificationEntry(final JSONObject jsonObject) {
        this.ignoreDomain = false;
        this.type = UrlClassificationEnum.KnownBadPage;
        this.parseJson(jsonObject);
    }
    
    private void parseJson(final JSONObject jsonObject) {
        synchronized (this) {
            if (jsonObject != null) {
                try {
                    // If "type" is missing or not an int, url is already set while type keeps its
                    // KnownBadPage default, and the error is logged.
                    this.url = jsonObject.getString("url");
                    this.type = UrlClassificationEnum.getByCode(jsonObject.getInt("type"));
                    try {
                        // A missing "ignoreDomain" falls back to false without rejecting the rule.
                        this.ignoreDomain = jsonObject.getBoolean("ignoreDomain");
                    }
                    catch (JSONException e) {
                        this.ignoreDomain = false;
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
