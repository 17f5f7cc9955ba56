/*
 * Top-level model of the remote config JSON, extending the shared response base. It holds the SDK
 * enable flag plus the features, system parameters and events sections, each mapped to its own
 * model class.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.moshi.Json;

@NullSafe
public class RemoteConfigResponseModel extends BaseResponseModel {

    /**
     * Named enable in the JSON but sdkEnabled here and in its getter.
     */
    @Json(name = "enable")
    private RemoteConfigBooleanItem sdkEnabled;

    @Json(name = "features")
    private RemoteConfigFeaturesResponseModel featuresResponseModel;

    @Json(name = "system")
    private RemoteConfigSystemParametersResponseModel systemParams;

    @Json(name = "events")
    private RemoteConfigEventContainer events;

    public RemoteConfigEventContainer getEvents() {
        return events;
    }

    public RemoteConfigFeaturesResponseModel getFeatures() {
        return featuresResponseModel;
    }

    public RemoteConfigBooleanItem getSdkEnabled() {
        return sdkEnabled;
    }

    public RemoteConfigSystemParametersResponseModel getSystemParams() {
        return systemParams;
    }
}
