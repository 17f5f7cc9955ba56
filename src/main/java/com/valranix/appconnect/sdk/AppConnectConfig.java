/*
 * Holds the settings one SDK instance is started with. The key, instance id and logger are fixed
 * in the constructor. Everything else is mutable: server url, storage limit, session window,
 * feature sub-configs, database encryption settings and an observable flag that drops captured
 * events. The two numeric setters reject out-of-range input and keep the previous value, while the
 * other setters store whatever they are given, including null. Pausing and resuming collection
 * write the observable flag tagged with SELECTION_PAUSE_RESUME, whereas setEventCollectingDisabled
 * writes it untagged. A static helper derives an instance id by hashing an SDK key.
 */
package com.valranix.appconnect.sdk;

import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectScreenTrackingConfig;
import com.valranix.appconnect.sdk.apm.AppConnectAPMConfig;
import com.valranix.appconnect.sdk.autocollect.AppConnectAutoCaptureConfig;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.internal.InstanceIdHasher;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotConfig;
import com.valranix.appconnect.sdk.util.AppConnectHashUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.subscription.SelectiveObservableField;

/**
 * AppConnect SDK initialization config
 */
public final class AppConnectConfig {

    /**
     * The key used for the selection of the event collecting field in {@link #eventCollectingDisabled}
     */
    public static final String SELECTION_PAUSE_RESUME = "ca2b112f419b10b1ca7eef04d5ace29ac9938814";
    /**
     * The token to uniquely identify the incoming requests
     */
    public final String sdkKey;
    /**
     * The id of this AppConnect instance
     */
    public final String instanceId;
    /**
     * Used for debug output by setSessionDropDuration, pauseEventCollection and
     * resumeEventCollection. The constructor does not check it, so it must be non-null before
     * those methods are called.
     */
    public final Logger logger;
    /**
     * Server url.
     */
    public String serverUrl;
    /**
     * Manage events storage limit
     */
    public int eventStorageLimit = getDefaultEventStorageLimit();
    /**
     * The duration of the range where events should be grouped under the same session
     */
    public int sessionDropDuration = 15000;
    /**
     * APM configuration options
     */
    public AppConnectAPMConfig apmConfig = new AppConnectAPMConfig();
    /**
     * Holds the {@link AppConnectInboxConfig}.
     */
    public AppConnectInboxConfig appConnectInboxConfig;

    /**
     * Holds the {@link AppConnectSnapshotConfig}.
     */
    public AppConnectSnapshotConfig appConnectSnapshotConfig = new AppConnectSnapshotConfig(new String[0]);

    /**
     * Holds the {@link AppConnectAutoCaptureConfig}.
     */
    public AppConnectAutoCaptureConfig autoCollectConfig = new AppConnectAutoCaptureConfig();

    /**
     * Holds the {@link AppConnectNetworkConfig} to be used in network requests.
     */
    public AppConnectNetworkConfig networkConfig;

    /**
     * Holds the database level encryption status.
     */
    public boolean databaseEncryptionEnabled;

    /**
     * Holds database level encryption key.
     */
    public byte[] databaseEncryptionKey;

    /**
     * Holds the screen tracking configuration.
     */
    public AppConnectScreenTrackingConfig screenTrackingConfig;

    /**
     * Holds the {@link AppConnectInAppMessagingConfig}.
     */
    public AppConnectInAppMessagingConfig inAppMessagingConfig;

    /**
     * Holds the {@link AppConnectNotificationConfig}.
     */
    public AppConnectNotificationConfig notificationConfig;

    /**
     * If set to true all events captured are dropped and not stored
     */
    public final SelectiveObservableField<Boolean, String> eventCollectingDisabled = new SelectiveObservableField<>("ede2357e4b5cf1a652f11ced4a37f33df31df749", false);

    /**
     * Holds the detected framework by user.
     */
    public String framework;

    /**
     * AppConnectConfig constructor
     */
    public AppConnectConfig(String sdkKey, String instanceId, Logger logger) {
        // Stores the three identity values without validation. Field initializers have already run
        // by this point, so a new config starts with a storage limit of 5000, a session window of
        // 15000, fresh APM, snapshot and auto-capture configs, encryption off, and collection not
        // disabled.
        this.sdkKey = sdkKey;
        this.instanceId = instanceId;
        this.logger = logger;
    }

    /**
     * Returns the default value for the event storage limit
     *
     * @return default event storage limit
     */
    public static int getDefaultEventStorageLimit() {
        // Also used as the initializer of eventStorageLimit, so changing it changes the starting
        // limit of every new config.
        return 5000;
    }

    public final String getInstanceId() {
        return instanceId;
    }

    public final String getServerUrl() {
        // There is no setter for this field; it is assigned directly through the public field and
        // is null until then.
        return serverUrl;
    }

    public final String getSdkKey() {
        return sdkKey;
    }

    /**
     * The notification, inbox, in-app messaging, network and screen tracking configs have no
     * initializer, so their getters return null until the matching setter or field is assigned.
     */
    public final AppConnectNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * Returns the {@link AppConnectInboxConfig}.
     *
     * @return the {@link AppConnectInboxConfig}.
     */
    public final AppConnectInboxConfig getAppConnectInboxConfig() {
        return this.appConnectInboxConfig;
    }

    /**
     * Returns the {@link AppConnectInAppMessagingConfig}.
     *
     * @return the {@link AppConnectInAppMessagingConfig}.
     */
    public final AppConnectInAppMessagingConfig getInAppMessagingConfig() {
        return this.inAppMessagingConfig;
    }

    public final int getEventStorageLimit() {
        return eventStorageLimit;
    }

    public final int getSessionDropDuration() {
        return sessionDropDuration;
    }

    public final AppConnectSnapshotConfig getAppConnectSnapshotConfig() {
        // Starts as a config built from an empty array rather than null, but the setter below
        // accepts null and stores it as is.
        return this.appConnectSnapshotConfig;
    }

    public final void setAppConnectSnapshotConfig(final AppConnectSnapshotConfig appConnectSnapshotConfig) {
        this.appConnectSnapshotConfig = appConnectSnapshotConfig;
    }

    public final AppConnectAPMConfig getAPMConfig() {
        return this.apmConfig;
    }

    public final void setAPMConfig(AppConnectAPMConfig apmConfig) {
        this.apmConfig = apmConfig;
    }

    public final void setNetworkConfig(AppConnectNetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    public final AppConnectNetworkConfig getNetworkConfig() {
        return this.networkConfig;
    }

    public final AppConnectAutoCaptureConfig getAutoCollectConfig() {
        return this.autoCollectConfig;
    }

    public final void setAppConnectAutoCaptureConfig(final AppConnectAutoCaptureConfig autoCollectConfig) {
        this.autoCollectConfig = autoCollectConfig;
    }

    public final void setNotificationConfig(AppConnectNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public final void setAppConnectInboxConfig(AppConnectInboxConfig appConnectInboxConfig) {
        this.appConnectInboxConfig = appConnectInboxConfig;
    }

    public final void setInAppMessagingConfig(AppConnectInAppMessagingConfig inAppMessagingConfig) {
        this.inAppMessagingConfig = inAppMessagingConfig;
    }

    public final void setEventStorageLimit(int eventStorageLimit) {
        // Only values of 1 or more are accepted. For example, setEventStorageLimit(0) or
        // setEventStorageLimit(-10) silently keeps the current value, which is 5000 on a new
        // config.
        if (eventStorageLimit > 0) {
            this.eventStorageLimit = eventStorageLimit;
        }
    }

    public final void setSessionDropDuration(int sessionDropDuration) {
        // Unlike the storage limit, zero is accepted here. A negative value such as -1 is ignored
        // and nothing is logged, so the debug line appears only when the value actually changes.
        if (sessionDropDuration >= 0) {
            this.sessionDropDuration = sessionDropDuration;
            logger.debug("Session drop duration updated to " + sessionDropDuration);
        }
    }

    public final SelectiveObservableField<Boolean, String> getEventCollectingDisabled() {
        // Exposes the observable field itself so callers can work with it directly, not just read
        // the current boolean.
        return eventCollectingDisabled;
    }

    public final boolean isEventCollectingDisabled() {
        // Unboxes the field's current Boolean; it is false until one of the three writers below
        // changes it.
        return eventCollectingDisabled.getValue();
    }

    public final void pauseEventCollection() {
        // Passes SELECTION_PAUSE_RESUME as the selection key, which distinguishes pause and resume
        // writes from the keyless write done by setEventCollectingDisabled.
        eventCollectingDisabled.setValue(true, SELECTION_PAUSE_RESUME);
        logger.debug("Paused event collection");
    }

    public final void resumeEventCollection() {
        eventCollectingDisabled.setValue(false, SELECTION_PAUSE_RESUME);
        logger.debug("Resumed event collection");
    }

    public final void setEventCollectingDisabled(boolean disabled) {
        // Uses the single-argument setValue, with no selection key and no log line, unlike pause
        // and resume.
        eventCollectingDisabled.setValue(disabled);
    }

    public final void setDatabaseEncryptionStatus(final boolean isEnabled) {
        // The flag and the key are stored independently, and nothing here checks that a key has
        // been set when encryption is enabled.
        this.databaseEncryptionEnabled = isEnabled;
    }

    public final boolean isDatabaseEncryptionEnabled() {
        return this.databaseEncryptionEnabled;
    }

    public final byte[] getDatabaseEncryptionKey() {
        // Returns the stored array reference itself, so changes the caller makes to the array also
        // change the key held by this config.
        return this.databaseEncryptionKey;
    }

    public final void setDatabaseEncryptionKey(byte[] encryptionKey) {
        this.databaseEncryptionKey = encryptionKey;
    }

    public final AppConnectScreenTrackingConfig getScreenTrackingConfig() {
        return screenTrackingConfig;
    }

    public final void setScreenTrackingConfig(AppConnectScreenTrackingConfig config) {
        this.screenTrackingConfig = config;
    }

    public final String getFramework() {
        // Has no setter in this class and is null unless the public field is assigned.
        return framework;
    }

    public static String getInstanceIdFromSdkKey(String sdkKey) {
        // Builds a new hasher around the shared hash utility on every call; nothing is cached
        // between calls.
        InstanceIdHasher hasher = new InstanceIdHasher(AppConnectHashUtil.getInstance());
        return hasher.hash(sdkKey);
    }
}
