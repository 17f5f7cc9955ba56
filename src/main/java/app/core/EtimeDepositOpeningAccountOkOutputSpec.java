package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenOkOutput;

/**
 * Time deposit account opening ok page: RequestType.ETIME_DEPOSIT_OPENING_ACCOUNT_OK, answered
 * with EtimeDepositOpenOkOutput.
 */
public final class EtimeDepositOpeningAccountOkOutputSpec extends ListItemFactory {
    public EtimeDepositOpeningAccountOkOutputSpec() {
        super(RequestType.ETIME_DEPOSIT_OPENING_ACCOUNT_OK, EtimeDepositOpenOkOutput.class.getName());
    }
}
