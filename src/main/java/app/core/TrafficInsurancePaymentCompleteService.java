package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * The traffic insurance application's payment step (or, with saveOfferOperation, the offer kept for
 * later): trafficinsuranceentry3paymentcomplete.json, answered with BaseTransactionOKMobileOutput.
 */
public final class TrafficInsurancePaymentCompleteService extends ListItemFactory {
    public TrafficInsurancePaymentCompleteService() {
        super(RequestType.BASE_URL + "trafficinsuranceentry3paymentcomplete.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
