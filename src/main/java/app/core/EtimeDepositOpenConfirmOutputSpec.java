package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenConfirmOutput;

/**
 * Service request of the etime deposit open confirm step, answered with EtimeDepositOpenConfirmOutput.
 */
public final class EtimeDepositOpenConfirmOutputSpec extends ListItemFactory {
    public EtimeDepositOpenConfirmOutputSpec() {
        super(RequestType.BASE_URL + "etimedepositopenconfirm.json", EtimeDepositOpenConfirmOutput.class.getName());
    }
}
