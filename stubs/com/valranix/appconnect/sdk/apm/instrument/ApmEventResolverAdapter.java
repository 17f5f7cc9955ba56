// Stand-in for the AppConnect SDK's ApmEventResolverAdapter, written from its callers in this
// project (ApmEventResolver reads a request through it; the OkHttp and Apache adapters implement it).
package com.valranix.appconnect.sdk.apm.instrument;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * What ApmEventResolver reads of one finished request, whatever client ran it.
 */
public interface ApmEventResolverAdapter {

    /**
     * @return the request's duration in ms, or null (or -1) when the client did not time it.
     */
    Long getDuration();

    String getRequestMethod();

    InputStream getResponseBody();

    URL getURL();

    Long getRequestPayloadSize();

    Long getResponsePayloadSize();

    /**
     * @return the HTTP status, or null when no response came.
     */
    Integer getStatusCode() throws IOException;
}
