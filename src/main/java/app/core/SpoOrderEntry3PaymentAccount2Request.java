package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount2MobileOutput;

/**
 * The service request that answers with SpoOrderEntry3PaymentAccount2MobileOutput (SpoOrderEntry3PaymentAccount2).
 */
public final class SpoOrderEntry3PaymentAccount2Request extends ListItemFactory {
    public SpoOrderEntry3PaymentAccount2Request() {
        super(RequestType.BASE_URL + "spoorderentry3paymentaccount2.json", SpoOrderEntry3PaymentAccount2MobileOutput.class.getName());
    }
}
