/*
 * Passes ListItemFactory the FUND_BUY_SELL_PDF_DATA request type and the fully qualified name of
 * FundBuySellPdfDataMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuySellPdfDataMobileOutput;

public final class FundBuySellPdfDataMapping extends ListItemFactory {

	public FundBuySellPdfDataMapping() {
		super(RequestType.FUND_BUY_SELL_PDF_DATA, FundBuySellPdfDataMobileOutput.class.getName());
	}

}
