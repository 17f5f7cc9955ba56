/*
 * Adapts an Apache HttpClient request and its optional response to the resolver's adapter
 * interface. It reports no duration, so the resolver uses its own start and end times. It also
 * exposes no response body, so body-inspecting adapters get null. Payload sizes come from entity
 * content lengths, and a negative (unknown) length becomes null. The status is read from the
 * response's status line, and a missing response yields null.
 */
package com.valranix.appconnect.sdk.apm.instrument.apache;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpUriRequest;

public class ApacheEventResolverAdapter implements ApmEventResolverAdapter {
    public final HttpUriRequest request;
    public final CloseableHttpResponse response;

    public ApacheEventResolverAdapter(HttpUriRequest request, CloseableHttpResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Long getDuration() {
        // Returning null makes the resolver fall back to its own start and end timestamps.
        return null;
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public String getRequestMethod() {
        return this.request.getMethod();
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public InputStream getResponseBody() {
        return null;
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public URL getURL() {
        try {
            // A URI that cannot be turned into a URL yields null, and the resolver then sends no
            // event for this call.
            return this.request.getURI().toURL();
        } catch (MalformedURLException unused) {
            return null;
        }
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Long getRequestPayloadSize() {
        HttpUriRequest httpUriRequest = this.request;
        // Requests that cannot carry an entity count as 0 bytes. An entity-enclosing request with
        // no entity, or with a negative (unknown) length, returns null, so the size is left out.
        if (!(httpUriRequest instanceof HttpEntityEnclosingRequestBase)) {
            return 0L;
        }
        HttpEntity entity = ((HttpEntityEnclosingRequestBase) httpUriRequest).getEntity();
        if (entity != null) {
            long contentLength = entity.getContentLength();
            if (contentLength >= 0) {
                return Long.valueOf(contentLength);
            }
            return null;
        }
        return null;
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Long getResponsePayloadSize() {
        HttpEntity entity;
        CloseableHttpResponse closeableHttpResponse = this.response;
        // There is no response when the call failed, so the size is unknown.
        if (closeableHttpResponse == null || (entity = closeableHttpResponse.getEntity()) == null) {
            return null;
        }
        long contentLength = entity.getContentLength();
        if (contentLength >= 0) {
            return Long.valueOf(contentLength);
        }
        return null;
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Integer getStatusCode() throws IOException {
        CloseableHttpResponse closeableHttpResponse = this.response;
        // A missing response gives a null status, which the resolver treats as a network error.
        if (closeableHttpResponse != null) {
            return Integer.valueOf(closeableHttpResponse.getStatusLine().getStatusCode());
        }
        return null;
    }
}
