package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuySellMobileOkOutput;

/**
 * Fund buy or sell ok page: RequestType.FUND_BUY_SELL_OK, answered with FundBuySellMobileOkOutput.
 */
public final class FundBuySellOkOutputSpec extends ListItemFactory {
    public FundBuySellOkOutputSpec() {
        super(RequestType.FUND_BUY_SELL_OK, FundBuySellMobileOkOutput.class.getName());
    }
}
