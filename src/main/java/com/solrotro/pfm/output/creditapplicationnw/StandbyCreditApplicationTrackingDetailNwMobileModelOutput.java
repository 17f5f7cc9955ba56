/*
 * Pairs one application's credit details with its tracking status data, so a detail page gets both
 * from one object.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.creditapplication.CreditApplicationResultListMobileOutput;

public class StandbyCreditApplicationTrackingDetailNwMobileModelOutput extends BaseGsonOutput {
	public CreditApplicationResultListMobileOutput creditDetails;
	public StandbyCreditApplicationTrackingDetailNwMobileOutput statusDetails;
}
