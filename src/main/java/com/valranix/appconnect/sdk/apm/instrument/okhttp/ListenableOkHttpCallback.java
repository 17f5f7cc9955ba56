/*
 * Fans out OkHttp callbacks to a list of listeners and then to the wrapped delegate. Listeners run
 * in list order before the delegate, so instrumentation sees the response before the app's own
 * callback reads or closes it. If a listener throws, the exception propagates and neither the
 * remaining listeners nor the delegate are called.
 */
package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ListenableOkHttpCallback implements Callback {
    public final List<Callback> listeners;
    public final Callback delegate;

    public ListenableOkHttpCallback(Callback delegate, List<Callback> listeners) {
        this.delegate = delegate;
        // The list is stored as given, so addListener changes the caller's list and needs it to be
        // mutable.
        this.listeners = listeners;
    }

    public void addListener(Callback listener) {
        this.listeners.add(listener);
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        Iterator<Callback> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onFailure(call, exception);
        }
        Callback callback = this.delegate;
        // A null delegate is allowed; then only the listeners are notified.
        if (callback != null) {
            callback.onFailure(call, exception);
        }
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        Iterator<Callback> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onResponse(call, response);
        }
        Callback callback = this.delegate;
        if (callback != null) {
            callback.onResponse(call, response);
        }
    }
}
