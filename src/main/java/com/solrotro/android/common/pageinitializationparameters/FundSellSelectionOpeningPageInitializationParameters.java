/*
 * Passes the fund picked for selling, typed as a buy output, together with the fund sell model
 * output and selected index to the sell selection page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundSellMobileModelOutput;

public class FundSellSelectionOpeningPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public FundBuyMobileOutput selectedFund;
	public FundSellMobileModelOutput fundSellModelOutput;
	public int selectedIndex;
}
