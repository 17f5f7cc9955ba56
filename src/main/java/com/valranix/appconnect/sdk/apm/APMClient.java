/*
 * Declares what an APM client offers: collecting HTTP call and network error events, triggering
 * dispatch, instrumenting OkHttp, Apache and URL connection requests, and installing adapters that
 * shape request attributes, error models and success checks.
 */
package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.core.event.HttpCallAttributes;
import com.valranix.appconnect.sdk.core.event.NetworkErrorAttributes;

import java.net.URL;

import okhttp3.Call;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public interface APMClient {

    void collectHttpCallEvent(final HttpCallAttributes value);

    void collectNetworkErrorEvent(final NetworkErrorAttributes value);

    void heuristicCheckForDispatch();

    void dispatch();

    void softImmediateDispatch();


    /**
     * The synchronous instrumentation methods return an ApmEventResolver for the caller to use,
     * while the OkHttp enqueue variant takes a ListenableOkHttpCallback and returns nothing.
     */
    ApmEventResolver instrumentOkHttpExecute(final Call call);

    void instrumentOkHttpEnqueue(final Call call, final ListenableOkHttpCallback callback);

    ApmEventResolver instrumentApacheExecute(final DefaultHttpClient client, final HttpUriRequest request);

    public InstrumentedApmListener instrumentUrlConnections(final URL targetUrl);


    /**
     * These setters install the host app's adapters for adding request attributes, building error
     * models and judging success.
     */
    public void setAttributeAdapter(final AttributeAdapter attributeAdapter);

    public void setErrorModelAdapter(final ErrorModelAdapter errorModelAdapterimpl);

    public void setSuccessAdapter(final SuccessAdapter successAdapterImpl);
}
