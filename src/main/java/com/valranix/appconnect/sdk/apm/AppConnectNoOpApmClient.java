/*
 * An APMClient that does nothing. Collection, dispatch and the adapter setters ignore their
 * arguments, and each instrumentation method that returns a value returns null. Code holding this
 * client must therefore cope with a null ApmEventResolver or InstrumentedApmListener.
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

public final class AppConnectNoOpApmClient implements APMClient {

    @Override
    public final void collectHttpCallEvent(HttpCallAttributes value) {
        //No ops
    }

    @Override
    public final void collectNetworkErrorEvent(NetworkErrorAttributes value) {
        //No ops
    }

    @Override
    public final void heuristicCheckForDispatch() {
        //No ops
    }

    @Override
    public final void dispatch() {
        //No ops
    }

    @Override
    public final void softImmediateDispatch() {
        //No ops
    }

    @Override
    public final ApmEventResolver instrumentOkHttpExecute(Call call) {
        // Returns null rather than a resolver, so the given call is neither run nor wrapped here.
        return null;
    }

    /**
     * The callback is never invoked, so a caller that waits on it gets no result from this client.
     */
    @Override
    public final void instrumentOkHttpEnqueue(Call call, ListenableOkHttpCallback callback) {
    }

    @Override
    public final ApmEventResolver instrumentApacheExecute(DefaultHttpClient client, HttpUriRequest request) {
        return null;
    }

    @Override
    public final InstrumentedApmListener instrumentUrlConnections(URL targetUrl) {
        return null;
    }

    @Override
    public final void setAttributeAdapter(AttributeAdapter attributeAdapter) {
        //No ops
    }

    @Override
    public final void setErrorModelAdapter(ErrorModelAdapter errorModelAdapterimpl) {
        //No ops
    }

    @Override
    public final void setSuccessAdapter(SuccessAdapter successAdapterImpl) {
        //No ops
    }
}
