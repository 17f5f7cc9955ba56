package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.closeaccount.EtimeDepositCloseAccountEntryMobileOutput;

/**
 * Service of the cs//invst/etime/closeaccount/entry route:
 * RequestType.ETIME_DEPOSIT_CLOSE_ACCOUNT_ENTRY_MOBILE, answered with
 * EtimeDepositCloseAccountEntryMobileOutput.
 */
public final class EtimeCloseExtras extends ListItemFactory {
    public EtimeCloseExtras() {
        super(RequestType.ETIME_DEPOSIT_CLOSE_ACCOUNT_ENTRY_MOBILE, EtimeDepositCloseAccountEntryMobileOutput.class.getName());
    }
}
