/*
 * ListItemFactory that pairs RequestType.FUND_BUY_SELL_DOCUMENTS_CONTROL with the fully qualified
 * class name of FundBuySellDocumentsControlMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsControlMobileOutput;

public final class FundBuySellDocumentsControlMapping extends ListItemFactory {
	public FundBuySellDocumentsControlMapping() {
		super(RequestType.FUND_BUY_SELL_DOCUMENTS_CONTROL, FundBuySellDocumentsControlMobileOutput.class.getName());
	}
}
