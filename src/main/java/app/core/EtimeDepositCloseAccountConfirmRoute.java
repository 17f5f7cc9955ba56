/*
 * Binds RequestType.ETIME_DEPOSIT_CLOSE_ACCOUNT_CONFIRM to the fully qualified name of
 * EtimeDepositCloseAccountConfirmMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.closeaccount.EtimeDepositCloseAccountConfirmMobileOutput;

public final class EtimeDepositCloseAccountConfirmRoute extends ListItemFactory {

    public EtimeDepositCloseAccountConfirmRoute() {
        super(RequestType.ETIME_DEPOSIT_CLOSE_ACCOUNT_CONFIRM, EtimeDepositCloseAccountConfirmMobileOutput.class.getName());
    }
}
