/*
 * Declares handling of activity packages: adding one, sending or closing the first with its JSON
 * result, and pausing or resuming sending.
 */
package app.core;

import com.adjust.sdk.ActivityPackage;

import org.json.JSONObject;

public interface AdjustPackageHandler {

    void closeFirstPackage(JSONObject resultJson);
    void addPackage(AdjustFactory factory, ActivityPackage activityPackage, boolean startsSending, boolean paused);
    void pauseSending();
    void resumeSending();
    void sendFirstPackage();
}
