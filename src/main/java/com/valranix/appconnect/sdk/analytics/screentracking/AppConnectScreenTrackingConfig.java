package com.valranix.appconnect.sdk.analytics.screentracking;

/**
 * A mutable builder-style config whose setters return this for chaining. The fields are public, so
 * they can also be changed without the setters.
 */
public final class AppConnectScreenTrackingConfig {

    /**
     * Both tracking flags default to true, so tracking is on unless turned off.
     */
    public boolean enabled = true;

    public boolean defaultActivityTrackingEnabled = true;

    /**
     * This stays null until set, and the null reaches the name mapper and storage as is.
     */
    public String activityNameMappingFile;

    /**
     * @return path for custom resource map file for activity to custom name mapping
     */
    public final String getActivityNameMappingFile() {
        return activityNameMappingFile;
    }

    /**
     * @return whether automatic activity screen tracking is enabled or not
     */
    public final boolean isDefaultActivityTrackingEnabled() {
        return defaultActivityTrackingEnabled;
    }

    /**
     * @return whether triggering screen start-stop events is enabled or not
     */
    public final boolean isEnabled() {
        return enabled;
    }

    public final AppConnectScreenTrackingConfig setActivityNameMappingFile(final String activityNameMappingFile) {
        this.activityNameMappingFile = activityNameMappingFile;
        return this;
    }

    /**
     * Sets whether automatic activity screen tracking should be enabled or not
     *
     * @param defaultActivityTrackingEnabled whether automatic activity screen tracking should be enabled or not. <b>By default, this value equals to {@code true}.</b>
     * @return current instance (updated)
     */
    public final AppConnectScreenTrackingConfig setDefaultActivityTrackingEnabled(final boolean defaultActivityTrackingEnabled) {
        this.defaultActivityTrackingEnabled = defaultActivityTrackingEnabled;
        return this;
    }

    /**
     * Sets whether App Connect should track triggering screen start/stop events or not.
     *
     * @param enabled whether should track screen start/stop or not. By default, this value equals to {@code true}
     * @return current instance (updated)
     */
    public final AppConnectScreenTrackingConfig setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
