package app.core;

import com.solrotro.pfm.output.payments.billcorporatepayments.UniversityPaymentConfirmMobileOutput;

/**
 * The confirm step of a university payment (UniversityPaymentEntryActivity), answered with
 * UniversityPaymentConfirmMobileOutput.
 */
public final class UniversityPaymentConfirmRequest extends ListItemFactory {
    public UniversityPaymentConfirmRequest() {
        super(RequestType.BASE_URL + "universitypaymentconfirm.json", UniversityPaymentConfirmMobileOutput.class.getName());
    }
}
