package com.solrotro.pfm.activity.cells.personalaccidentinsurance;

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity;

/**
 * The personal accident insurance application's Cells page (cs//cells/personalaccidentinsurance/application),
 * which the insurance applications hub opens through CellsBaseActivity.
 */
public class PersonalAccidentInsuranceWebViewActivity extends GarantiCellsWebViewActivity {

	/**
	 * @return this activity's id, which keys its reaction's subscriptions
	 */
	public static String getActivityId() {
		return "personalAccidentInsuranceWebViewActivityId";
	}
}
