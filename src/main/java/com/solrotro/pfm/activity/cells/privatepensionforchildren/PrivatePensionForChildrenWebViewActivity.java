package com.solrotro.pfm.activity.cells.privatepensionforchildren;

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity;

/**
 * The private pension for children application's Cells page
 * (cs//cells/privatepensionforchildren/application).
 */
public class PrivatePensionForChildrenWebViewActivity extends GarantiCellsWebViewActivity {

	/**
	 * @return this activity's id, which keys its reaction's subscriptions
	 */
	public static String getActivityId() {
		return "privatePensionForChildrenWebViewActivityId";
	}
}
