/*
 * Maps the event lists of the remote config: rules under the blacklist and whitelist keys, each
 * rule an event name with optional conditions.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.moshi.Json;

import java.util.List;

@NullSafe
public class RemoteConfigEventContainer {

    @Json(name = "blacklist")
    private List<RemoteConfigEventRule> blacklist;

    @Json(name = "whitelist")
    private List<RemoteConfigEventRule> whitelist;

    public List<RemoteConfigEventRule> getBlacklist() {
        return blacklist;
    }

    public List<RemoteConfigEventRule> getWhitelist() {
        return whitelist;
    }
}
