// Stand-in for the AppConnect SDK's AutoCaptureClient, written from its callers in this project
// (AppConnectInternal hands every instrumented call to each registered client; the SDK's
// AppConnectNoOpAutoCaptureClient implements it).
package com.valranix.appconnect.sdk.autocollect;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

import java.net.URL;

import okhttp3.Call;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A client of the auto capture: it sees the app's views, touches and network calls.
 */
public interface AutoCaptureClient {

    void decorateCreateView(ViewProxy viewProxy);

    void decorateFindViewById(ViewProxy viewProxy, int resource);

    void decorateGetTag(ViewProxy viewProxy);

    void decorateFindViewWithTag(ViewProxy viewProxy, Object tag);

    void decorateDispatchTouchEvents(Activity activity, MotionEvent motionEvent);

    void decorateReceiveCommand(ReactViewManager viewManager, ReactViewGroup view, String command, ReadableArray args);

    void decorateFragmentOnViewCreated(Fragment fragment, View fragmentView);

    /**
     * @return the resolver that reports this call, or null to leave the call unreported.
     */
    ApmEventResolver instrumentOkHttpExecute(Call call);

    void instrumentOkHttpEnqueue(Call call, ListenableOkHttpCallback listenableOkHttpCallback);

    ApmEventResolver instrumentApacheExecute(DefaultHttpClient defaultHttpClient, HttpUriRequest httpUriRequest);

    InstrumentedApmListener instrumentUrlConnections(URL url);

    void collectOnCheckedChangeEvents(ViewProxy viewProxy, boolean isChecked);

    void collectOnCheckedChangeEvents(ViewProxy viewProxy, int checkedId);

    void collectButtonClickEvent(ViewProxy viewProxy);
}
