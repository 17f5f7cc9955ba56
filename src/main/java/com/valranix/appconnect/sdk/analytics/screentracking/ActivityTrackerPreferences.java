/*
 * Persists one long value, the exit time of a frozen activity, in an instance-specific preferences
 * file, and uses 0 to mean that no time is stored.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public class ActivityTrackerPreferences
        extends
        AppConnectPreferences
        implements
        ActivityTrackerStorage {

    public ActivityTrackerPreferences(final AppConnectSharedPreferencesProvider contextProvider,
                                      final String instanceId) {
        super(contextProvider,
              instanceId);
    }

    @Override
    public long getExitTimeOfFrozenActivity() {
        // The default of 0 makes a missing key and a stored 0 look the same to every caller.
        return getPreferences().getLong("952f877edb1f2df5aca4f237d62859c5dc52c6c4",
                                        0);
    }

    @Override
    public boolean hasExitTimeOfFrozenActivity() {
        // Because of that default, storing 0 also makes this return false.
        return getExitTimeOfFrozenActivity() != 0;
    }

    @Override
    public void removeExitTimeOfFrozenActivity() {
        // Removal writes 0 instead of deleting the key; this works only because 0 is the absent
        // marker.
        setExitTimeOfFrozenActivity(0);
    }

    @Override
    public void setExitTimeOfFrozenActivity(final long exitTimeOfFrozenActivity) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read sees the new value.
        getPreferences().edit()
                .putLong("952f877edb1f2df5aca4f237d62859c5dc52c6c4",
                         exitTimeOfFrozenActivity)
                .apply();
    }

    @Override
    public String getFileName() {
        return "a3da6c1ae3491903ce56b53416b7e869c5060d37";
    }

}
