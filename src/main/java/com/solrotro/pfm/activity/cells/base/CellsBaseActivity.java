package com.solrotro.pfm.activity.cells.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters;

import o.ExtrasStore;

/**
 * Layoutless, transient launcher that opens the web view page named in the init params and stays
 * behind so that page can finish it.
 */
public class CellsBaseActivity extends BaseActivity {

	public static String baseActivityKey = "CELLS_BASE_ACTIVITY";
	public static String initParamsKey = "CELLS_ACTIVITY_INITIAL_PARAMS";

	private CellsWebViewInitializationParameters initParams;

	@Override
	public final void handleOutput(final BaseOutputBean outputBean, final BaseOutputBean primaryKeyList) {
		super.handleOutput(outputBean, primaryKeyList);
		// Throws ClassCastException for any other output type; doCommunication relies on this
		// field being set here first.
		this.initParams = (CellsWebViewInitializationParameters) outputBean;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void doCommunication(final Bundle savedInstanceState) {
		super.doCommunication(savedInstanceState);
		final Intent i = new Intent(this, this.initParams.pageToOpen);
		// the opened web view activity reads these back from the store
		ExtrasStore.put(baseActivityKey, this);
		ExtrasStore.put(initParamsKey, this.initParams);
		this.startActivity(i);
	}

	@Override
	public final boolean isLayoutless() {
		return true;
	}

	@Override
	public final int getLayoutResId() {
		return 0;
	}

	@Override
	public final View getContentView() {
		return null;
	}

	@Override
	public final int getTitleResId() {
		return -1;
	}

	@Override
	public final int getMenuResId() {
		return 0;
	}

	@Override
	public final boolean isTransient() {
		return true;
	}
}
