/*
 * Binds the paramatikWithdrawMoneyConfirm request type to its mobile output class name, passing
 * both to the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.paramatik.ParamatikWithdrawMoneyConfirmMobileOutput;

public final class ParamatikWithdrawMoneyConfirmOutput extends ListItemFactory {

    public ParamatikWithdrawMoneyConfirmOutput() {
        super(RequestType.paramatikWithdrawMoneyConfirm, ParamatikWithdrawMoneyConfirmMobileOutput.class.getName());
    }
}
