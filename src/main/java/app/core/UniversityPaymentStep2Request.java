package app.core;

import com.solrotro.pfm.output.payments.billcorporatepayments.UniversityPaymentStep2MobileOutput;

/**
 * The service request that answers with UniversityPaymentStep2MobileOutput (UniversityPaymentStep2).
 */
public final class UniversityPaymentStep2Request extends ListItemFactory {
    public UniversityPaymentStep2Request() {
        super(RequestType.BASE_URL + "universitypaymentstep2.json", UniversityPaymentStep2MobileOutput.class.getName());
    }
}
