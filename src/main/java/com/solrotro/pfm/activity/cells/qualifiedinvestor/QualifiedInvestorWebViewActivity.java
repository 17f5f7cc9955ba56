package com.solrotro.pfm.activity.cells.qualifiedinvestor;

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity;

/**
 * The qualified investor application's Cells page (cs//cells/qualifiedinvestor/application), which
 * the investments hub opens through CellsBaseActivity.
 */
public class QualifiedInvestorWebViewActivity extends GarantiCellsWebViewActivity {

	/**
	 * @return this activity's id, which keys its reaction's subscriptions
	 */
	public static String getActivityId() {
		return "qualifiedInvestorWebViewActivityId";
	}
}
