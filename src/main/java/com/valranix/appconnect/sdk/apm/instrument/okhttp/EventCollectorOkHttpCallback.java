/*
 * An OkHttp Callback that reports the outcome of an asynchronous call to an ApmEventResolver.
 * Building it starts the resolver's clock, so it should be created right before the call is
 * enqueued. A failure passes an adapter without a response together with the exception. A response
 * passes an adapter with the response and no exception.
 */
package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EventCollectorOkHttpCallback implements Callback {
    public final ApmEventResolver eventResolver;

    public EventCollectorOkHttpCallback(ApmEventResolver eventResolver) {
        this.eventResolver = eventResolver;
        // Starting here gives the resolver a local start time in case the adapter reports no
        // duration.
        eventResolver.onRequestStarted();
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        this.eventResolver.onRequestFinished(new OkHttpApmEventResolverAdapter(call, null), exception);
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        this.eventResolver.onRequestFinished(new OkHttpApmEventResolverAdapter(call, response), null);
    }
}
