package com.valranix.appconnect.sdk.analytics.session;

/**
 * An Interface to implement for storing and retrieving session information containing session id,
 * session start and pause times.
 */
public interface SessionInformationContainer {

    /**
     * These strings are the preference keys, and each default is what a getter returns when its
     * key is absent.
     */
    String SESSION_ID = "sessionId";
    /**
     * A null id means no session is stored.
     */
    String DEFAULT_SESSION_ID = null;

    String TRANSIENT_SESSION_ID = "transientSessionId";
    String DEFAULT_TRANSIENT_SESSION_ID = null;

    String SESSION_PAUSE_TIME = "sessionPauseTime";
    /**
     * -1 marks a time that was never stored or was reset, so a stored time of -1 cannot be told
     * apart from an unset one.
     */
    long DEFAULT_SESSION_PAUSE_TIME = -1L;

    String SESSION_START_TIME = "sessionStartTime";
    long DEFAULT_SESSION_START_TIME = -1L;

    String TRANSIENT_SESSION_END_TIME = "transientSessionEndTime";
    /**
     * ApplicationStateTracker compares the stored value with this default to decide whether a
     * transient period was left unfinished.
     */
    long DEFAULT_SESSION_TRANSIENT_END_TIME = -1L;

    String TRANSIENT_SESSION_START_TIME = "transientSessionStartTime";
    /**
     * There is no setter for the transient session id. It changes only through putSessionId, which
     * writes both ids.
     */
    long DEFAULT_SESSION_TRANSIENT_START_TIME = -1L;

    /**
     * Clears current session information to start a new one
     */
    void clearSession();

    /**
     * @return current session id, null if not set
     */
    String getSessionId();

    /**
     * @return current session pause time, -1 if not set
     */
    long getSessionPauseTime();

    /**
     * @return current session start time, -1 if not set
     */
    long getSessionStartTime();

    /**
     *
     * @return current transient session end time, -1 if not set
     */
    long getTransientSessionEndTime();

    /**
     * @return current transient session id, null if not set
     */
    String getTransientSessionId();

    /**
     *
     * @return current transient session start time, -1 if not set
     */
    long getTransientSessionStartTime();

    /**
     * Saves the given string as session id
     *
     * @param sessionId session id to store
     */
    void putSessionId(String sessionId);

    /**
     * Saves the given long as session pause time
     *
     * @param pauseTime session pause time to store
     */
    void putSessionPauseTime(long pauseTime);

    /**
     * Saves the given long as session start time
     *
     * @param startTime session start time to store
     */
    void putSessionStartTime(long startTime);

    /**
     * Saves the given long as transient session end time
     *
     * @param transientSessionEndTime value
     */
    void putTransientSessionEndTime(long transientSessionEndTime);

    /**
     * Saves the given long as transient session start time
     *
     * @param transientSessionStartTime value
     */
    void putTransientSessionStartTime(long transientSessionStartTime);
}
