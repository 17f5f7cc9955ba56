/*
 * Adapts an OkHttp call and its optional response to the resolver's adapter interface. When the
 * call failed there is no response, so duration, body, response size and status are all null. The
 * resolver then uses its local timing and the network-error path. The duration comes from OkHttp's
 * own send and receive timestamps. The body is handed out as a peeked copy.
 */
package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpApmEventResolverAdapter implements ApmEventResolverAdapter {
    public final Call call;
    public final Response response;

    public OkHttpApmEventResolverAdapter(Call call, Response response) {
        this.call = call;
        this.response = response;
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Long getDuration() {
        Response response = this.response;
        if (response == null) {
            return null;
        }
        // For example, sent at 1000 and received at 1180 gives 180 ms.
        return Long.valueOf(response.receivedResponseAtMillis() - this.response.sentRequestAtMillis());
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public String getRequestMethod() {
        return this.call.request().method();
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public InputStream getResponseBody() {
        Response response = this.response;
        if (response == null) {
            return null;
        }
        try {
            // peekBody buffers a copy of the whole body, with no size cap, so the app can still
            // read the original; a read failure yields null.
            return response.peekBody(Long.MAX_VALUE).byteStream();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public URL getURL() {
        // Converts OkHttp's HttpUrl into a java.net.URL.
        return this.call.request().url().url();
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Long getRequestPayloadSize() {
        try {
            RequestBody body = this.call.request().body();
            if (body == null) {
                // A request without a body counts as 0 bytes.
                return 0L;
            }
            return Long.valueOf(body.contentLength());
        } catch (IOException unused) {
            // If the length cannot be read, -1 is returned. The resolver passes this value on as
            // the request size because it is not null.
            return -1L;
        }
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Long getResponsePayloadSize() {
        Response response = this.response;
        if (response == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            // A response without a body object counts as 0 bytes.
            return 0L;
        }
        long contentLength = body.contentLength();
        // A negative length, as for chunked or unknown-length bodies, becomes null, so the size is
        // left out.
        if (contentLength < 0) {
            return null;
        }
        return Long.valueOf(contentLength);
    }

    @Override // com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter
    public Integer getStatusCode() throws IOException {
        Response response = this.response;
        if (response == null) {
            return null;
        }
        // A response always has a code, so a status is present whenever a response exists.
        return Integer.valueOf(response.code());
    }
}
