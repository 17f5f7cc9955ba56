/*
 * Implements AutoCaptureClient with empty bodies, so it can stand wherever a client is required
 * while nothing is captured. Views passed in are not tagged or wrapped, touch events and React
 * commands are ignored, and every collect call drops its attributes. The three instrumentation
 * methods return null instead of a resolver or listener, so code calling them must cope with a
 * null result.
 */
package com.valranix.appconnect.sdk.autocollect;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.valranix.appconnect.sdk.core.event.ButtonClickAttributes;
import com.valranix.appconnect.sdk.core.event.DoubleTapAttributes;
import com.valranix.appconnect.sdk.core.event.LongPressAttributes;
import com.valranix.appconnect.sdk.core.event.RadioButtonSelectAttributes;
import com.valranix.appconnect.sdk.core.event.SwipeAttributes;
import com.valranix.appconnect.sdk.core.event.TextChangeAttributes;
import com.valranix.appconnect.sdk.core.event.ToggleChangeAttributes;
import com.valranix.appconnect.sdk.core.event.TouchAttributes;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

import java.net.URL;

import okhttp3.Call;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * No Operation implementation of {@link AutoCaptureClient}
 */
public class AppConnectNoOpAutoCaptureClient implements AutoCaptureClient {

	/**
	 * Leaves the proxy untouched, so no component id or listener is assigned to the created view.
	 */
	@Override
	public void decorateCreateView(@NonNull ViewProxy viewProxy) {
		// no-op
	}

	@Override
	public void decorateFindViewById(@NonNull ViewProxy viewProxy, int resource) {
		// no-op

	}

	@Override
	public void decorateGetTag(@NonNull ViewProxy viewProxy) {
		// no-op
	}

	@Override
	public void decorateFindViewWithTag(@NonNull ViewProxy viewProxy, Object tag) {
		// no-op
	}

	/**
	 * The motion event is neither read nor changed, so no touch, swipe or gesture is derived from
	 * it.
	 */
	@Override
	public void decorateDispatchTouchEvents(@NonNull Activity activity, @NonNull MotionEvent motionEvent) {
		// no-op
	}

	@Override
	public void decorateReceiveCommand(@NonNull ReactViewManager viewManager, @NonNull ReactViewGroup view, @NonNull String command,
									   @NonNull ReadableArray args) {
		// no-op
	}

	@Override
	public void decorateFragmentOnViewCreated(@NonNull Fragment fragment, @NonNull View fragmentView) {
		// no-op
	}

	/**
	 * No sensitivity tag is set on the view here.
	 */
	@Override
	public void markAsSensitive(@NonNull View view) {
		// no-op
	}

	/**
	 * Returns null instead of an ApmEventResolver, so no timing or result is recorded for the
	 * OkHttp call.
	 */
	@Override
	public ApmEventResolver instrumentOkHttpExecute(@NonNull Call call) {
		return null;
	}

	/**
	 * The callback is not wrapped or registered, so nothing observes the enqueued call's outcome
	 * through this client.
	 */
	@Override
	public void instrumentOkHttpEnqueue(@NonNull Call call, @NonNull ListenableOkHttpCallback listenableOkHttpCallback) {
		// no-op
	}

	/**
	 * Returns null for the Apache request, in the same way as the OkHttp variant.
	 */
	@Override
	public ApmEventResolver instrumentApacheExecute(@NonNull DefaultHttpClient defaultHttpClient, @NonNull HttpUriRequest httpUriRequest) {
		return null;
	}

	/**
	 * Returns null instead of an InstrumentedApmListener for the URL, so connections made for it
	 * are not tracked here.
	 */
	@Override
	public InstrumentedApmListener instrumentUrlConnections(@NonNull URL url) {
		return null;
	}

	/**
	 * Every collect method from here to the end discards its attributes, and none forwards an
	 * event anywhere.
	 */
	@Override
	public void collectTouchEvent(@NonNull TouchAttributes touchAttributes) {
		// no-op
	}

	@Override
	public void collectTextChangeEvent(@NonNull TextChangeAttributes textChangeAttributes) {
		// no-op
	}

	@Override
	public void collectSwipeEvent(@NonNull SwipeAttributes swipeAttributes) {
		// no-op
	}

	@Override
	public void collectLongPressEvent(@NonNull LongPressAttributes longPressAttributes) {
		// no-op
	}

	@Override
	public void collectRadioButtonSelectedEvent(@NonNull RadioButtonSelectAttributes radioButtonSelectAttributes) {
		// no-op
	}

	@Override
	public void collectDoubleTapEvent(@NonNull DoubleTapAttributes doubleTapAttributes) {
		// no-op
	}

	@Override
	public void collectToggleChangeEvent(@NonNull ToggleChangeAttributes toggleChangeAttributes) {
		// no-op
	}

	/**
	 * This overload takes a checked state as a boolean; the int overload below takes a checked id
	 * instead.
	 */
	@Override
	public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, boolean isChecked) {
		// no-op
	}

	@Override
	public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, int checkedId) {
		// no-op
	}

	/**
	 * The same split as above: one overload takes the view proxy, and the other takes click
	 * attributes that are already built.
	 */
	@Override
	public void collectButtonClickEvent(@NonNull ViewProxy viewProxy) {
		// no-op
	}

	@Override
	public void collectButtonClickEvent(@NonNull ButtonClickAttributes buttonClickAttributes) {
		// no-op
	}
}
