/*
 * Web view activity for general cells pages whose static id string keys its reaction's component
 * and subscriptions.
 */
package com.solrotro.pfm.activity.cells.general;

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity;

public class GeneralCellsPageViewActivity extends GarantiCellsWebViewActivity {


	/**
	 * @return this activity's id
	 */
	public static String getActivityId() {
		return "generalCellsPageViewActivityId";
	}

}
