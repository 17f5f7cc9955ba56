/*
 * An immutable snapshot of a finished call that ApmEventResolver passes to its success,
 * error-model and attribute adapters.
 */
package com.valranix.appconnect.sdk.apm.instrument;

import java.io.InputStream;

public class Request {
    public final String url;
    public final String requestMethod;
    public final Integer statusCode;
    /**
     * May be null, for example when the Apache adapter is used or when OkHttp had no response or
     * could not copy the body.
     */
    public final InputStream responseBody;

    public Request(String url, String requestMethod, Integer statusCode, InputStream responseBody) {
        this.url = url;
        this.requestMethod = requestMethod;
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public InputStream getResponseBody() {
        return responseBody;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
}
