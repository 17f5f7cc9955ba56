// Stand-in for the AppConnect SDK's HttpCallAttributes, written from its callers in this project
// (ApmEventResolver builds one per answered request and hands it to APMClient.collectHttpCallEvent).
package com.valranix.appconnect.sdk.core.event;

import java.util.Map;

/**
 * Attributes of one HTTP call that got a status code.
 */
public class HttpCallAttributes extends AttributeBuilder<HttpCallAttributes> {

    public HttpCallAttributes(String url, String method, int statusCode, long duration, boolean success) {
        putCustomAttribute("url", url);
        putCustomAttribute("method", method);
        putCustomAttribute("statusCode", statusCode);
        putCustomAttribute("duration", duration);
        putCustomAttribute("success", success);
    }

    public HttpCallAttributes setRequestPayloadSize(Long size) {
        putCustomAttribute("requestPayloadSize", size);
        return this;
    }

    public HttpCallAttributes setResponsePayloadSize(Long size) {
        putCustomAttribute("responsePayloadSize", size);
        return this;
    }

    public HttpCallAttributes setErrorType(String errorType) {
        putCustomAttribute("errorType", errorType);
        return this;
    }

    public HttpCallAttributes setErrorCode(String errorCode) {
        putCustomAttribute("errorCode", errorCode);
        return this;
    }

    public HttpCallAttributes setErrorMessage(String errorMessage) {
        putCustomAttribute("errorMessage", errorMessage);
        return this;
    }

    /**
     * Adds the custom attributes an app's AttributeAdapter gave for the request.
     */
    public HttpCallAttributes putAll(Attributes custom) {
        attributes.putAll(custom.getAttributes());
        return this;
    }

    @Override
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public HttpCallAttributes self() {
        return this;
    }
}
