package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.investmoney.EtimeDepositInvestMoneyEntryMobileOutput;

/**
 * Service of the cs//invst/etime/investmoney/entry route:
 * RequestType.ETIME_DEPOSIT_INVEST_MONEY_ENTRY_MOBILE, answered with
 * EtimeDepositInvestMoneyEntryMobileOutput.
 */
public final class EtimeInvestExtras extends ListItemFactory {
    public EtimeInvestExtras() {
        super(RequestType.ETIME_DEPOSIT_INVEST_MONEY_ENTRY_MOBILE, EtimeDepositInvestMoneyEntryMobileOutput.class.getName());
    }
}
