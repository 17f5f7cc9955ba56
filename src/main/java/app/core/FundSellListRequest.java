package app.core;

import com.solrotro.pfm.output.investments.fund.FundSellEntryMobileOutput;

/**
 * Funds the selected account can sell (fund sell entry), answered with FundSellEntryMobileOutput.
 */
public final class FundSellListRequest extends ListItemFactory {
    public FundSellListRequest() {
        super(RequestType.BASE_URL + "fundsellentry.json", FundSellEntryMobileOutput.class.getName());
    }
}
