/*
 * Binds the paramatikWithdrawMoneyOk request type to its mobile output class name, passing both to
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.paramatik.ParamatikWithdrawMoneyOkMobileOutput;

public final class ParamatikWithdrawMoneyOkOutput extends ListItemFactory {

    public ParamatikWithdrawMoneyOkOutput() {
        super(RequestType.paramatikWithdrawMoneyOk, ParamatikWithdrawMoneyOkMobileOutput.class.getName());
    }
}
