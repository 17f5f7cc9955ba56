/*
 * Describes one event rule from the remote config: an event name marked as a required field, plus
 * an optional list of conditions, with a no-argument constructor for the JSON adapter.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigCondition;
import com.valranix.moshi.Json;

import java.util.List;

@NullSafe
public class RemoteConfigEventRule {

    @RequiredField
    @Json(name = "event")
    private String event;

    @Json(name = "conditions")
    private List<RemoteConfigCondition> conditions;

    public RemoteConfigEventRule() {
    }

    public List<RemoteConfigCondition> getConditions() {
        return conditions;
    }

    public String getEventName() {
        return event;
    }

    /**
     * Sets only the name and leaves conditions null, so callers of getConditions must handle null
     * for rules built this way.
     */
    public RemoteConfigEventRule(final String event) {
        this.event = event;
    }
}
