/*
 * Passes the fund picked for buying, the fund buy model output, a TEFDP list flag and the selected
 * index to the fund buy selection page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileModelOutput;
import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

public class FundBuySelectionOpeningPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public FundBuyMobileOutput selectedFund;
	public FundBuyMobileModelOutput fundBuyModelOutput;
	public boolean tefdpListActive;
	public int selectedIndex;
}
