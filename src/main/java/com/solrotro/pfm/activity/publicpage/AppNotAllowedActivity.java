/*
 * createContentView returns null, so this step supplies no view of its own.
 */
package com.solrotro.pfm.activity.publicpage;

import android.view.View;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public class AppNotAllowedActivity extends BaseAppStepActivity {

	@Override
	public View createContentView() {
		return null;
	}
}
