/*
 * Hosts the web view and loads a layout that subclasses choose through getLayoutId. It turns
 * resume and back-press into Router page events, "on-resume" and "on-back". Both events go to the
 * component registered as "component-id-cells-web-activity". It also serves its own lazily created
 * LifecycleRegistry as its Lifecycle.
 */
package com.solrotro.pfm.activity.cells.base;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.solrotro.cepsubesi.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import o.PageEvent;
import o.Router;

public class CellsWebViewActivity extends AppCompatActivity implements LifecycleOwner {

	public static final PageEvent<Void> onResumeKey = new PageEvent<>("on-resume");
	public static final PageEvent<Void> onBackKey = new PageEvent<>("on-back");

	private LifecycleRegistry lifecycleRegistry;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(this.getLayoutId());
	}

	@Override
	protected void onApplyThemeResource(final Resources.Theme theme, final int resid, final boolean first) {
		super.onApplyThemeResource(theme, resid, first);
	}

	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	public void onResume() {
		// The component must already be registered with Router before the first resume, because
		// its id is read without a null check.
		Router.Component component = Router.find("component-id-cells-web-activity");
		Router.Event<Void> event = new Router.Event<>(component.id, CellsWebViewActivity.onResumeKey);
		Router.dispatch(event.target, event.event.name, event.payload);

		// The resume event is dispatched before super.onResume runs.
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		Router.Component component = Router.find("component-id-cells-web-activity");
		Router.Event<Void> event = new Router.Event<>(component.id, CellsWebViewActivity.onBackKey);
		// super.onBackPressed is not called, so the platform's default back handling does not run
		// here. Only listeners of the on-back event react.
		Router.dispatch(event.target, event.event.name, event.payload);
	}

	@Override
	public Lifecycle getLifecycle() {
		// The registry is created on first use and then reused on later calls, so every observer
		// sees the same lifecycle object.
		if (lifecycleRegistry == null) {
			lifecycleRegistry = new LifecycleRegistry(CellsWebViewActivity.this);
		}
		return lifecycleRegistry;
	}

}
