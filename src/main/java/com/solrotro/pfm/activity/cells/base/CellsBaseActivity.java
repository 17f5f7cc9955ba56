/*
 * Acts as a launcher for a web page activity and shows no layout of its own. The saved data it
 * receives is cast to initialization parameters. Once the layout is ready, it stores itself and
 * those parameters in SessionStore under its two public keys. It then starts the activity class
 * named by the parameters' pageToOpen. applySavedData must run before onLayoutReady, or initParams
 * is still null when the intent is built.
 */
package com.solrotro.pfm.activity.cells.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters;

import app.core.SessionStore;

public class CellsBaseActivity extends BaseActivity {

	public static String baseActivityKey = "CELLS_BASE_ACTIVITY";
	public static String initParamsKey = "CELLS_ACTIVITY_INITIAL_PARAMS";

	private CellsWebViewInitializationParameters initParams;

	@Override
	public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean primaryKeyList) {
		super.applySavedData(outputBean, primaryKeyList);
		// The cast throws ClassCastException if the saved bean is not a
		// CellsWebViewInitializationParameters.
		this.initParams = (CellsWebViewInitializationParameters) outputBean;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		final Intent i = new Intent(this, this.initParams.pageToOpen);
		// the opened web view activity reads these back from the store
		SessionStore.put(baseActivityKey, this);
		// Both entries are written before startActivity, so they are in the store when the started
		// activity's onCreate reads them.
		SessionStore.put(initParamsKey, this.initParams);
		this.startActivity(i);
	}

	public final boolean isLayoutless() {
		return true;
	}

	@Override
	public final int getBackgroundResId() {
		return 0;
	}

	@Override
	public final View createContentView() {
		return null;
	}

	@Override
	public final int getHeaderTitleResId() {
		return -1;
	}

	@Override
	public final int getBackgroundColor() {
		return 0;
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}
}
