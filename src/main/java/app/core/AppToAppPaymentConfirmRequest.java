package app.core;

import com.solrotro.pfm.output.payments.apptoapppayments.AppToAppPaymentConfirmMobileOutput;

/**
 * The service request that answers with AppToAppPaymentConfirmMobileOutput (AppToAppPaymentConfirm).
 */
public final class AppToAppPaymentConfirmRequest extends ListItemFactory {
    public AppToAppPaymentConfirmRequest() {
        super(RequestType.BASE_URL + "apptoapppaymentconfirm.json", AppToAppPaymentConfirmMobileOutput.class.getName());
    }
}
