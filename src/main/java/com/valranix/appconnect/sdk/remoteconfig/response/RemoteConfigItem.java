/*
 * Base shape of each remote config value: a required default under the JSON key value, and an
 * optional list of rules typed to the same T; concrete subclasses supply T.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.moshi.Json;

import java.util.List;

@NullSafe
public abstract class RemoteConfigItem<T> {

    @RequiredField
    @Json(name = "value")
    private T defaultValue;

    @Json(name = "rules")
    private List<RemoteConfigItemRule<T>> rules;

    public T getDefaultValue() {
        return defaultValue;
    }

    public List<RemoteConfigItemRule<T>> getRules() {
        return rules;
    }
}
