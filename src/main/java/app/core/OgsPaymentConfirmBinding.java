package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsPaymentConfirmOutput;

/**
 * OGS payment confirm: RequestType.BASE_URL + "ogspaymentconfirm.json", answered with OgsPaymentConfirmOutput.
 */
public final class OgsPaymentConfirmBinding extends ListItemFactory {
    public OgsPaymentConfirmBinding() {
        super(RequestType.BASE_URL + "ogspaymentconfirm.json", OgsPaymentConfirmOutput.class.getName());
    }
}
