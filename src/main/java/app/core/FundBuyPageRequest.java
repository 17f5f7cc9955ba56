package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyEntryMobileOutput;

/**
 * Service of the cs//invst/fundbuysell/entry route: RequestType.FUND_BUY_ENTRY_MOBILE, answered
 * with FundBuyEntryMobileOutput.
 */
public final class FundBuyPageRequest extends ListItemFactory {
    public FundBuyPageRequest() {
        super(RequestType.FUND_BUY_ENTRY_MOBILE, FundBuyEntryMobileOutput.class.getName());
    }
}
