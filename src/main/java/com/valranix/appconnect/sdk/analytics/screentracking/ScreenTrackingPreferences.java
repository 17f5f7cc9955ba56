/*
 * Persists the id of the last viewed screen as a single string in an instance-specific preferences
 * file.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public class ScreenTrackingPreferences
        extends
        AppConnectPreferences
        implements
        ScreenTrackingStorage {

    public ScreenTrackingPreferences(final AppConnectSharedPreferencesProvider contextProvider,
                                     final String instanceId) {
        super(contextProvider,
              instanceId);
    }

    @Override
    public String getLastViewId() {
        // Returns an empty string, never null, when no id has been saved.
        return getPreferences().getString("a414c927f5c243f8d70eec6cc1623e65fee68706",
                                          "");
    }

    @Override
    public void setLastViewId(final String viewId) {
        // Passing null to putString removes the key, so a later read returns the empty default;
        // apply() writes to disk in the background.
        getPreferences().edit()
                .putString("a414c927f5c243f8d70eec6cc1623e65fee68706",
                           viewId)
                .apply();
    }

    @Override
    public String getFileName() {
        return "61b29bcf80f9bbfa3811f16666f837f4ab34d3f5";
    }

}
