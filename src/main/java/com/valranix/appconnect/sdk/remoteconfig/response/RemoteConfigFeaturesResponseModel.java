/*
 * Maps the features object of the remote config into six boolean items, each holding a default
 * value with optional rules, read back through plain getters.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.moshi.Json;

@NullSafe
public class RemoteConfigFeaturesResponseModel {

    @Json(name = "apm")
    private RemoteConfigBooleanItem apm;

    @Json(name = "commerce")
    private RemoteConfigBooleanItem commerce;

    @Json(name = "component_interaction")
    private RemoteConfigBooleanItem componentInteraction;

    /**
     * The JSON key is custom while the field and getter say customEvents, so search by the key
     * string when tracing where this comes from.
     */
    @Json(name = "custom")
    private RemoteConfigBooleanItem customEvents;

    @Json(name = "geolocation")
    private RemoteConfigBooleanItem geolocation;

    @Json(name = "screen_interaction")
    private RemoteConfigBooleanItem screenInteraction;

    public RemoteConfigBooleanItem getApm() {
        return apm;
    }

    public RemoteConfigBooleanItem getCommerce() {
        return commerce;
    }

    public RemoteConfigBooleanItem getComponentInteraction() {
        return componentInteraction;
    }

    public RemoteConfigBooleanItem getCustomEvents() {
        return customEvents;
    }

    public RemoteConfigBooleanItem getGeolocation() {
        return geolocation;
    }

    public RemoteConfigBooleanItem getScreenInteraction() {
        return screenInteraction;
    }
}
