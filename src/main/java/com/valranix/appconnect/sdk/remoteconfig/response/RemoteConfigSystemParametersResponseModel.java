/*
 * Maps the system section of the remote config. Each parameter is an integer item with a default
 * and optional rules, and there is also a whitelist of event rules. Keys prefixed e_ carry event
 * batch sizes, retention and backoff values, a_ keys carry the same set for APM, and the rest
 * cover tracking period, limits, background fetch period and blocked period.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.moshi.Json;

import java.util.List;

@NullSafe
public class RemoteConfigSystemParametersResponseModel {

    @Json(name = "tracking_period")
    private RemoteConfigIntegerItem trackingPeriod;

    /**
     * Separate from the whitelist in the events section of RemoteConfigResponseModel, although
     * both use the same rule type.
     */
    @Json(name = "whitelist")
    private List<RemoteConfigEventRule> whitelist;

    @Json(name = "limits")
    private RemoteConfigIntegerItem limits;

    @Json(name = "config_fetch_period_background")
    private RemoteConfigIntegerItem configFetchPeriodBackground;

    @Json(name = "blocked_period")
    private RemoteConfigIntegerItem blockedPeriod;

    /**
     * This key mixes camel case with the snake case of its neighbours, and it must be spelled
     * exactly so for the value to be mapped.
     */
    @Json(name = "e_viewDuration")
    private RemoteConfigIntegerItem eventViewDuration;

    @Json(name = "e_max_batch")
    private RemoteConfigIntegerItem eventMaxBatchSize;

    @Json(name = "e_min_batch")
    private RemoteConfigIntegerItem eventMinBatchSize;

    @Json(name = "e_retention")
    private RemoteConfigIntegerItem eventRetention;

    /**
     * The bckf key strings are matched literally by the JSON adapter: renaming a Java field is
     * harmless, but changing a key string stops that value from being parsed.
     */
    @Json(name = "e_bckf_base")
    private RemoteConfigIntegerItem eventBackoffBase;

    @Json(name = "e_bckf_scale_factor")
    private RemoteConfigIntegerItem eventBackoffScaleFactor;

    @Json(name = "e_bckf_max_interval")
    private RemoteConfigIntegerItem eventBackoffMaxInterval;

    /**
     * Field used to control the session duration threshold.
     */
    @Json(name = "e_sessionDuration")
    private RemoteConfigIntegerItem clientSessionDurationThreshold;

    // Start - APM Fields //

    @Json(name = "a_max_batch")
    private RemoteConfigIntegerItem apmMaxBatchSize;

    /**
     * The a_ fields mirror the e_ batch, retention and backoff fields one for one, using the same
     * key suffixes.
     */
    @Json(name = "a_min_batch")
    private RemoteConfigIntegerItem apmMinBatchSize;

    @Json(name = "a_retention")
    private RemoteConfigIntegerItem apmRetention;

    @Json(name = "a_bckf_base")
    private RemoteConfigIntegerItem apmBackoffBase;

    @Json(name = "a_bckf_scale_factor")
    private RemoteConfigIntegerItem apmBackoffScaleFactor;

    @Json(name = "a_bckf_max_interval")
    private RemoteConfigIntegerItem apmBackoffMaxInterval;

    // End - APM Fields //

    public RemoteConfigIntegerItem getApmBackoffBase() {
        return apmBackoffBase;
    }

    public RemoteConfigIntegerItem getApmBackoffMaxInterval() {
        return apmBackoffMaxInterval;
    }

    public RemoteConfigIntegerItem getApmBackoffScaleFactor() {
        return apmBackoffScaleFactor;
    }

    public RemoteConfigIntegerItem getApmMaxBatchSize() {
        return apmMaxBatchSize;
    }

    public RemoteConfigIntegerItem getApmMinBatchSize() {
        return apmMinBatchSize;
    }

    public RemoteConfigIntegerItem getApmRetention() {
        return apmRetention;
    }

    public RemoteConfigIntegerItem getBlockedPeriod() {
        return blockedPeriod;
    }

    public RemoteConfigIntegerItem getClientSessionDurationThreshold() {
        return clientSessionDurationThreshold;
    }

    public RemoteConfigIntegerItem getConfigFetchPeriodBackground() {
        return configFetchPeriodBackground;
    }

    public RemoteConfigIntegerItem getEventBackoffBase() {
        return eventBackoffBase;
    }

    public RemoteConfigIntegerItem getEventBackoffMaxInterval() {
        return eventBackoffMaxInterval;
    }

    public RemoteConfigIntegerItem getEventBackoffScaleFactor() {
        return eventBackoffScaleFactor;
    }

    public RemoteConfigIntegerItem getEventMaxBatchSize() {
        return eventMaxBatchSize;
    }

    public RemoteConfigIntegerItem getEventMinBatchSize() {
        return eventMinBatchSize;
    }

    public RemoteConfigIntegerItem getEventRetention() {
        return eventRetention;
    }

    public RemoteConfigIntegerItem getEventViewDuration() {
        return eventViewDuration;
    }

    public RemoteConfigIntegerItem getLimits() {
        return limits;
    }

    public RemoteConfigIntegerItem getTrackingPeriod() {
        return trackingPeriod;
    }

    /**
     * Returns the system-level whitelist, not the one reached through getEvents on the response
     * model.
     */
    public List<RemoteConfigEventRule> getWhitelist() {
        return whitelist;
    }
}
