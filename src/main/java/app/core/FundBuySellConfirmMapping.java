/*
 * ListItemFactory that pairs RequestType.FUND_BUY_SELL_CONFIRM with
 * FundBuySellConfirmMobileOutput's fully qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuySellConfirmMobileOutput;

public final class FundBuySellConfirmMapping extends ListItemFactory {
	public FundBuySellConfirmMapping() {
		super(RequestType.FUND_BUY_SELL_CONFIRM, FundBuySellConfirmMobileOutput.class.getName());
	}
}
