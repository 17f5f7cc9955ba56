package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenTimeListMobileOutput;

/**
 * Recalculates the e-time deposit opening options for a new account, amount or purpose: RequestType.BASE_URL + "etimedepositopenaccountupdate.json", answered with EtimeDepositOpenTimeListMobileOutput.
 */
public final class EtimeDepositOpenAccountUpdateOutputDescriptor extends ListItemFactory {
    public EtimeDepositOpenAccountUpdateOutputDescriptor() {
        super(RequestType.BASE_URL + "etimedepositopenaccountupdate.json", EtimeDepositOpenTimeListMobileOutput.class.getName());
    }
}
