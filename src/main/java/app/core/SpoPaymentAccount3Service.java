package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount3MobileOutput;

/**
 * The service request that answers with SpoOrderEntry3PaymentAccount3MobileOutput (SpoOrderEntry3PaymentAccount3).
 */
public final class SpoPaymentAccount3Service extends ListItemFactory {
    public SpoPaymentAccount3Service() {
        super(RequestType.BASE_URL + "spoorderentry3paymentaccount3.json", SpoOrderEntry3PaymentAccount3MobileOutput.class.getName());
    }
}
