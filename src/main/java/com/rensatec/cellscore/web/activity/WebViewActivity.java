/*
 * Hosts the web view layout and turns each resume and back-button press into a named page event.
 * Each event is routed through Router to the component registered as the web activity. Every touch
 * is first passed to AppConnectInternal.
 */
package com.rensatec.cellscore.web.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.valranix.appconnect.sdk.AppConnectInternal;

import o.PageEvent;
import com.solrotro.cepsubesi.R;
import o.Router;

/**
 * Represents the activity container for the web view.
 */
public class WebViewActivity extends Activity implements LifecycleOwner {

    /**
     * Event names that the reaction binds to the web controller's resume and back actions.
     */
    public static final PageEvent<Void> ON_RESUME = new PageEvent<>("on-resume");
    public static final PageEvent<Void> ON_BACK = new PageEvent<>("on-back");
    private LifecycleRegistry lifecycleRegistry;

    public WebViewActivity() {
        super();
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onResume() {
        Router.Component component = Router.find("component-id-cells-web-activity");
        Router.Event<Void> event = new Router.Event<>(component.id, ON_RESUME);
        // The event is routed before super.onResume, so its handlers run before the platform's
        // resume completes.
        Router.dispatch(event.target, event.event.name, event.payload);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Router.Component component = Router.find("component-id-cells-web-activity");
        Router.Event<Void> event = new Router.Event<>(component.id, ON_BACK);
        // super.onBackPressed is never called, so the default back handling does not finish the
        // activity here.
        Router.dispatch(event.target, event.event.name, event.payload);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to AppConnectInternal first, and the superclass result still decides whether
        // the event is consumed.
        AppConnectInternal.dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
