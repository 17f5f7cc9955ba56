/*
 * Static entry points that instrumented app code calls in place of direct HTTP, view-lookup, React
 * Native, fragment and touch calls. Each method walks the registered auto-capture clients in
 * registration order, letting each one instrument, decorate or record the call, and then usually
 * performs the original operation. For HTTP calls, each client may return a per-request listener.
 * The listeners are told the request started before it runs and are given the response or the
 * error once it ends. Clients only see calls made after registerAutoCaptureClient has added them.
 */
package com.valranix.appconnect.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.apache.ApacheEventResolverAdapter;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.OkHttpApmEventResolverAdapter;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedHttpURLConnection;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedHttpsURLConnection;
import com.valranix.appconnect.sdk.autocollect.AutoCaptureClient;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.StateWrapper;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Dispatches instrumented calls to the registered auto capture clients.
 */
public final class AppConnectInternal {

    /**
     * A copy-on-write list, so every loop below iterates a snapshot. A client registered on
     * another thread during a call is therefore seen only by later calls.
     */
    public static final CopyOnWriteArrayList<AutoCaptureClient> registeredAutoCaptureClients = new CopyOnWriteArrayList<>();

    /**
     * Intercept and track performance of an HTTP client request.
     *
     * @param client  Http client.
     * @param request Http request.
     * @return HttpResponse.
     * @throws IOException Exception if something goes wrong during Http request.
     */
    public static CloseableHttpResponse apacheExecute(DefaultHttpClient client, HttpUriRequest request) throws IOException {
        // A null client or request throws here, before any auto-capture client is consulted or any
        // listener is created.
        Objects.requireNonNull(client);
        Objects.requireNonNull(request);

        // Sized to the client count. Clients that return null do not take part in this request.
        final ArrayList<ApmEventResolver> apmEventResolvers = new ArrayList<>(registeredAutoCaptureClients.size());

        for (AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {

            ApmEventResolver apmEventResolver = autoCaptureClient.instrumentApacheExecute(client, request);

            if (apmEventResolver != null) {
                apmEventResolvers.add(apmEventResolver);
            }
        }

        // The start notifications sit inside the try, so if a listener's onRequestStarted throws,
        // the request is skipped and every listener still receives a finish call with that error
        // before it is rethrown.
        try {
            // Report interception of request to all APM listeners
            for (ApmEventResolver listener : apmEventResolvers) {
                listener.onRequestStarted();
            }

            // Actual request event
            CloseableHttpResponse result = client.execute(request);

            // Report request result of all APM listeners in case of a success
            for (ApmEventResolver listener : apmEventResolvers) {
                // A new adapter is built for each listener, pairing the request with its
                // successful result.
                listener.onRequestFinished(new ApacheEventResolverAdapter(request, result), null);
            }

            return result;
        } catch (Exception e) {
            // Report request result of all APM listeners in case of an error
            for (ApmEventResolver listener : apmEventResolvers) {
                // On failure the adapter carries a null response, and the exception is passed
                // alongside it.
                listener.onRequestFinished(new ApacheEventResolverAdapter(request, null), e);
            }

            // Rethrows the original exception, so the caller sees the same failure it would get
            // without instrumentation.
            throw e;
        }
    }

    public static void registerAutoCaptureClient(AutoCaptureClient autoCaptureClient) {
        // Duplicates are not checked, so a client registered twice handles every event twice.
        registeredAutoCaptureClients.add(autoCaptureClient);
    }

    // AutoCapture methods

    public static void collectButtonClickEvent(View v) {
        // A null view is ignored silently. Otherwise each client receives its own fresh ViewProxy
        // around the same view.
        if (v == null) {
            return;
        }
        for (AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.collectButtonClickEvent(new ViewProxy<>(v));
        }
    }

    public static void collectOnCheckedChangeEvents(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null) {
            return;
        }
        for (AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.collectOnCheckedChangeEvents(new ViewProxy<>(buttonView), isChecked);
        }
    }

    public static void collectOnCheckedChangeEvents(RadioGroup radioGroup, int checkedId) {
        if (radioGroup == null) {
            return;
        }
        for (AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.collectOnCheckedChangeEvents(new ViewProxy<>(radioGroup), checkedId);
        }
    }

    /**
     * All clients decorate one shared proxy, in order, so later clients see what earlier ones
     * changed. The tag is then read from the proxy rather than from the view.
     */
    public static Object getTag(final View v) {
        Objects.requireNonNull(v);
        final ViewProxy<View> viewProxy = new ViewProxy<>(v);
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.decorateGetTag(viewProxy);
        }
        return viewProxy.getTag();
    }

    public static View findViewById(final View v, final int id) {
        Objects.requireNonNull(v);
        final ViewProxy<View> viewProxy = new ViewProxy<>(v);
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.decorateFindViewById(viewProxy, id);
        }
        // The lookup runs on the view the proxy holds after every client has decorated it.
        return viewProxy.getView().findViewById(id);
    }

    public static View findViewWithTag(final View v, final Object tag) {
        Objects.requireNonNull(v);
        final ViewProxy<View> viewProxy = new ViewProxy<>(v);
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.decorateFindViewWithTag(viewProxy, tag);
        }
        return viewProxy.getView().findViewWithTag(tag);
    }

    // region Instrumentation

    public static URLConnection openConnection(URL url) throws IOException {
        // Listeners are gathered before the connection is opened; clients that return null are
        // left out.
        Objects.requireNonNull(url);

        final ArrayList<InstrumentedApmListener<String, URLConnection>> apmEventListeners = new ArrayList<>(registeredAutoCaptureClients.size());

        for (AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {

            InstrumentedApmListener<String, URLConnection> instrumentedApmListener = autoCaptureClient.instrumentUrlConnections(url);

            if (instrumentedApmListener != null) {
                apmEventListeners.add(instrumentedApmListener);
            }
        }

        URLConnection urlConnection = url.openConnection();
        // HTTPS is tested first because HttpsURLConnection extends HttpURLConnection; in the
        // reverse order an HTTPS connection would be wrapped as plain HTTP. Connections of any
        // other type are returned unwrapped, and the collected listeners go unused.
        if (urlConnection instanceof HttpsURLConnection) {
            return new InstrumentedHttpsURLConnection(url, (HttpsURLConnection) urlConnection, apmEventListeners);
        } else if (urlConnection instanceof HttpURLConnection) {
            return new InstrumentedHttpURLConnection(url, (HttpURLConnection) urlConnection, apmEventListeners);
        }

        return urlConnection;
    }

    /**
     * Enqueues an OkHttp call through a callback that reports to the instrumenting clients.
     */
    public static void okHttpEnqueue(Call call, Callback callback) {
        Objects.requireNonNull(call);
        // Every client receives the same wrapper before the call is enqueued, and the call is
        // enqueued with the wrapper rather than the caller's callback. A null callback is not
        // checked here.
        final ListenableOkHttpCallback listenableCallback = new ListenableOkHttpCallback(callback, new ArrayList<>());
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.instrumentOkHttpEnqueue(call, listenableCallback);
        }
        call.enqueue(listenableCallback);
    }

    /**
     * Executes an OkHttp call and reports its start and result to all APM listeners.
     */
    public static Response okHttpExecute(Call call) throws IOException {
        Objects.requireNonNull(call);

        final ArrayList<ApmEventResolver> apmEventResolvers = new ArrayList<>(registeredAutoCaptureClients.size());

        for (AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {

            ApmEventResolver apmEventResolver = autoCaptureClient.instrumentOkHttpExecute(call);

            if (apmEventResolver != null) {
                apmEventResolvers.add(apmEventResolver);
            }
        }

        // Unlike the Apache path, only IOException is caught. A runtime exception from execute or
        // from a listener propagates without any finish notification.
        try {
            for (ApmEventResolver listener : apmEventResolvers) {
                listener.onRequestStarted();
            }

            Response response = call.execute();

            for (ApmEventResolver listener : apmEventResolvers) {
                listener.onRequestFinished(new OkHttpApmEventResolverAdapter(call, response), null);
            }

            return response;
        } catch (IOException e) {
            for (ApmEventResolver listener : apmEventResolvers) {
                listener.onRequestFinished(new OkHttpApmEventResolverAdapter(call, null), e);
            }

            throw e;
        }
    }

    public static View decorateCreateView(ViewManager<?, ?> viewManager, ThemedReactContext reactContext, ReactStylesDiffMap initialProps, StateWrapper stateWrapper, JSResponderHandler jsResponderHandler) {
        Objects.requireNonNull(viewManager);
        // The view is created first, each client then decorates a new proxy around it, and the
        // view itself is returned.
        final View view = viewManager.createView(reactContext, initialProps, stateWrapper, jsResponderHandler);
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.decorateCreateView(new ViewProxy<>(view));
        }
        return view;
    }


    public static void decorateFragmentOnViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        Objects.requireNonNull(fragment);
        Objects.requireNonNull(view);
        // Clients see the fragment and its view before the fragment's own onViewCreated runs.
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.decorateFragmentOnViewCreated(fragment, view);
        }
        fragment.onViewCreated(view, savedInstanceState);
    }

    public static void decorateReceiveCommand(ReactViewManager reactViewManager, ReactViewGroup view, String commandId, ReadableArray args) {
        Objects.requireNonNull(reactViewManager);
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            // Clients see the command before the view manager executes it.
            autoCaptureClient.decorateReceiveCommand(reactViewManager, view, commandId, args);
        }
        reactViewManager.receiveCommand(view, commandId, args);
    }

    public static void dispatchTouchEvent(Activity activity, MotionEvent event) {
        // Skips the call when either argument is null. It only notifies clients and does not
        // dispatch the event itself.
        if (activity == null || event == null) {
            return;
        }
        for (final AutoCaptureClient autoCaptureClient : registeredAutoCaptureClients) {
            autoCaptureClient.decorateDispatchTouchEvents(activity, event);
        }
    }

    // endregion
}
