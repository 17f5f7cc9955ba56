/*
 * Stores the session id, transient session id and their start, pause and end times in the
 * SharedPreferences supplied by the AppConnectPreferences base, under the key constants of
 * SessionInformationContainer. Getters fall back to null ids and -1 times when a key is absent.
 * Writing the session id also writes the transient id, while clearSession leaves the transient
 * keys untouched. Every write uses apply except the transient end time, which uses commit.
 */
package com.valranix.appconnect.sdk.analytics.session;

import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * An {@link AppConnectPreferences} implementation to store and retrieve session information.
 */
public class SessionPreferences extends AppConnectPreferences implements SessionInformationContainer {

    /**
     * Constructor.
     *
     * @param sharedPreferencesProvider an instance of {@link AppConnectSharedPreferencesProvider}.
     * @param instanceId                instance id
     */
    public SessionPreferences(final AppConnectSharedPreferencesProvider sharedPreferencesProvider, final String instanceId) {
        super(sharedPreferencesProvider, instanceId);
    }

    @Override
    public void clearSession() {
        // Only the three main-session keys are removed. After this call getSessionId returns null,
        // but getTransientSessionId and both transient times keep their previous values.
        getPreferences()
                .edit()
                .remove(SESSION_ID)
                .remove(SESSION_PAUSE_TIME)
                .remove(SESSION_START_TIME)
                .apply();
    }

    @Override
    public String getSessionId() {
        return getPreferences().getString(SESSION_ID, DEFAULT_SESSION_ID);
    }

    @Override
    public long getSessionPauseTime() {
        return getPreferences().getLong(SESSION_PAUSE_TIME, DEFAULT_SESSION_PAUSE_TIME);
    }

    @Override
    public long getSessionStartTime() {
        return getPreferences().getLong(SESSION_START_TIME, DEFAULT_SESSION_START_TIME);
    }

    @Override
    public long getTransientSessionEndTime() {
        return getPreferences().getLong(TRANSIENT_SESSION_END_TIME, DEFAULT_SESSION_TRANSIENT_END_TIME);
    }

    @Override
    public String getTransientSessionId() {
        return getPreferences().getString(TRANSIENT_SESSION_ID, DEFAULT_TRANSIENT_SESSION_ID);
    }

    @Override
    public long getTransientSessionStartTime() {
        return getPreferences().getLong(TRANSIENT_SESSION_START_TIME, DEFAULT_SESSION_TRANSIENT_START_TIME);
    }

    @Override
    public void putSessionId(final String sessionId) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        // Both keys go through one editor, so a single apply stores them together. A null id
        // removes both keys, and both getters then return null.
        editor.putString(SESSION_ID, sessionId);
        // if session id is set, it should also update transient session id
        editor.putString(TRANSIENT_SESSION_ID, sessionId);
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    @Override
    public void putSessionPauseTime(final long pauseTime) {
        getPreferences()
                .edit()
                .putLong(SESSION_PAUSE_TIME, pauseTime)
                .apply();
    }

    @Override
    public void putSessionStartTime(final long startTime) {
        getPreferences()
                .edit()
                .putLong(SESSION_START_TIME, startTime)
                .apply();
    }

    @Override
    public void putTransientSessionEndTime(final long transientSessionEndTime) {
        // commit writes to disk synchronously and blocks the calling thread until the write
        // finishes. ApplicationStateTracker reads this value back in onActivityStarted.
        getPreferences()
                .edit()
                .putLong(TRANSIENT_SESSION_END_TIME, transientSessionEndTime)
                .commit();
    }

    @Override
    public void putTransientSessionStartTime(final long transientSessionStartTime) {
        getPreferences()
                .edit()
                .putLong(TRANSIENT_SESSION_START_TIME, transientSessionStartTime)
                .apply();
    }

    @Override
    public String getFileName() {
        // The name is a constant, so it does not depend on the instance id given to the
        // constructor.
        return "0c06070af9e4bc48c88b2740ae37d3e369368fc0";
    }
}
