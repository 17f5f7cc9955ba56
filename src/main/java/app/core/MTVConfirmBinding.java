package app.core;

import com.solrotro.pfm.output.payments.mtv.MTVConfirmMobileOutput;

/**
 * The service request that answers with MTVConfirmMobileOutput (MTVConfirm).
 */
public final class MTVConfirmBinding extends ListItemFactory {
    public MTVConfirmBinding() {
        super(RequestType.BASE_URL + "mtvconfirm.json", MTVConfirmMobileOutput.class.getName());
    }
}
