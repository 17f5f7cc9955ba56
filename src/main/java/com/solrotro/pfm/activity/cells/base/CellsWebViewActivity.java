package com.solrotro.pfm.activity.cells.base;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.solrotro.cepsubesi.R;

import o.EventBus;
import o.EventKey;
import o.generateDefaultLayoutParams;
import o.generateLayoutParams;

/**
 * Back presses and resumes are forwarded as bus events instead of being handled here.
 */
public class CellsWebViewActivity extends AppCompatActivity implements generateLayoutParams {

	public static final EventKey<Void> onResumeKey = new EventKey<>("on-resume");
	public static final EventKey<Void> onBackKey = new EventKey<>("on-back");

	/**
	 * Keep this field without an initializer: one would overwrite the instance that getLifecycle
	 * creates during superclass construction.
	 */
	private generateDefaultLayoutParams lifecycleRegistry;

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
		EventBus.ComponentHandle component = EventBus.get("component-id-cells-web-activity");
		EventBus.Event<Void> event = new EventBus.Event<>(component.owner, CellsWebViewActivity.onResumeKey);
		// Dispatched before super.onResume, so listeners run before the activity is resumed.
		EventBus.dispatch(event.owner, event.key.name, event.payload);

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		EventBus.ComponentHandle component = EventBus.get("component-id-cells-web-activity");
		EventBus.Event<Void> event = new EventBus.Event<>(component.owner, CellsWebViewActivity.onBackKey);
		EventBus.dispatch(event.owner, event.key.name, event.payload);
	}

	@Override
	public Lifecycle getLifecycle() {
		// Created on first call, so a call made during superclass construction still gets an
		// instance.
		if (lifecycleRegistry == null) {
			lifecycleRegistry = new generateDefaultLayoutParams(CellsWebViewActivity.this);
		}
		return lifecycleRegistry;
	}

}
