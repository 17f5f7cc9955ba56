package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.accountlist.EtimeDepositAccountModelMobileOutput;

/**
 * Service of the cs//invst/etime/entryaccountlist route:
 * RequestType.ETIME_DEPOSIT_ACCOUNT_MODEL_MOBILE, answered with
 * EtimeDepositAccountModelMobileOutput.
 */
public final class EtimeAccountListExtras extends ListItemFactory {
    public EtimeAccountListExtras() {
        super(RequestType.ETIME_DEPOSIT_ACCOUNT_MODEL_MOBILE, EtimeDepositAccountModelMobileOutput.class.getName());
    }
}
