// Stand-in for the AppConnect SDK's NetworkErrorAttributes, written from its callers in this project
// (ApmEventResolver builds one for a request that failed without a status code and hands it to
// APMClient.collectNetworkErrorEvent).
package com.valranix.appconnect.sdk.core.event;

import java.util.Map;

/**
 * Attributes of one request that failed before any response (timeout, SSL, no connection).
 */
public class NetworkErrorAttributes extends AttributeBuilder<NetworkErrorAttributes> {

    public NetworkErrorAttributes(String url, String method, long duration, String errorType, String exceptionName) {
        putCustomAttribute("url", url);
        putCustomAttribute("method", method);
        putCustomAttribute("duration", duration);
        putCustomAttribute("errorType", errorType);
        putCustomAttribute("exceptionName", exceptionName);
    }

    public NetworkErrorAttributes setMessage(String message) {
        putCustomAttribute("message", message);
        return this;
    }

    /**
     * Adds the custom attributes an app's AttributeAdapter gave for the request.
     */
    public NetworkErrorAttributes putAll(Attributes custom) {
        attributes.putAll(custom.getAttributes());
        return this;
    }

    @Override
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public NetworkErrorAttributes self() {
        return this;
    }
}
