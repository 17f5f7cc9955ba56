package app.core;

import com.solrotro.pfm.output.payments.mtv.MTVConfirmMobileOutput;

/**
 * The service request that answers with MTVConfirmMobileOutput (MTVConfirm).
 */
public final class MtvInstallmentConfirmService extends ListItemFactory {
    public MtvInstallmentConfirmService() {
        super(RequestType.BASE_URL + "mtvconfirm.json", MTVConfirmMobileOutput.class.getName());
    }
}
