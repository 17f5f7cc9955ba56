package com.valranix.appconnect.sdk.apm;

/**
 * Class used as the configuration for AppConnectAPM feature.
 */
public final class AppConnectAPMConfig {
    /**
     * Default cap of 5000 stored APM records.
     */
    private static final int DEFAULT_STORAGE_LIMIT = 5000;
    /**
     * The fields are public, so they can also be set directly, bypassing the setters.
     */
    public boolean enabled = true;
    public int storageLimit = DEFAULT_STORAGE_LIMIT;

    public AppConnectAPMConfig() {
    }

    /**
     * Enable / Disable the feature.
     *
     * @param value Enable/disable config.
     * @return Updated config object.
     */
    public AppConnectAPMConfig withEnabled(final boolean value) {
        setEnabled(value);
        return this;
    }

    /**
     * Set the maximum stored APM record limit.
     *
     * @param value Maximum stored APM record limit.
     * @return Updated config object.
     */
    public AppConnectAPMConfig withStorageLimit(final int value) {
        // Returns this for chaining. The value is stored as given; zero or negative limits are not
        // rejected here.
        setStorageLimit(value);
        return this;
    }

    /**
     * Return the maximum stored APM record limit.
     *
     * @return storage limit.
     */
    public int getStorageLimit() {
        return storageLimit;
    }

    /**
     * Return whether AppConnectAPM is enabled.
     *
     * @return enabled status.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Configure the enabled/disabled status of AppConnectAPM.
     *
     * @param value true for enabled, false for disabled.
     */
    public void setEnabled(boolean value) {
        // Changes take effect only where this config is read.
        this.enabled = value;
    }

    /**
     * Configure the maximum stored APM record limit.
     *
     * @param value storage limit.
     */
    public void setStorageLimit(int value) {
        this.storageLimit = value;
    }

    /**
     * Default storage limit to be used with {@link AppConnectAPMConfig#setStorageLimit(int)}
     *
     * @return Default storage limit.
     */
    public static int getDefaultStorageLimit() {
        return DEFAULT_STORAGE_LIMIT;
    }
}
