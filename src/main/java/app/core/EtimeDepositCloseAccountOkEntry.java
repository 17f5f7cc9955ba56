package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.closeaccount.EtimeDepositCloseAccountOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.ETIME_DEPOSIT_CLOSE_ACCOUNT_OK, answered with
 * EtimeDepositCloseAccountOkMobileOutput.
 */
public final class EtimeDepositCloseAccountOkEntry extends ListItemFactory {
    public EtimeDepositCloseAccountOkEntry() {
        super(RequestType.ETIME_DEPOSIT_CLOSE_ACCOUNT_OK, EtimeDepositCloseAccountOkMobileOutput.class.getName());
    }
}
