package app.core;

import com.solrotro.pfm.output.payments.mtv.MTVConfirmMobileOutput;

/**
 * The service request that answers with MTVConfirmMobileOutput (MTVConfirm).
 */
public final class MTVConfirmAlt2Binding extends ListItemFactory {
    public MTVConfirmAlt2Binding() {
        super(RequestType.BASE_URL + "mtvconfirm.json", MTVConfirmMobileOutput.class.getName());
    }
}
