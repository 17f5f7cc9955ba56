/*
 * Declares handling of session response JSON, checks for attribution changes, and an enabled
 * switch.
 */
package app.core;

import com.adjust.sdk.AdjustAttribution;

import org.json.JSONObject;

public interface AdjustResponseHandler {

    boolean isAttributionChanged(AdjustAttribution attribution);
    void processSessionResponse(JSONObject jsonResponse);
    void setEnabled(boolean enabled);
}
