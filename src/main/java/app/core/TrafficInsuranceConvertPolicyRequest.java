package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductCompleteMobileOutput;

/**
 * A saved traffic insurance offer made a policy (TrafficInsuranceOfferMobileInput): its premium and
 * the ways to pay it, answered with TrafficInsuranceEntry2ProductCompleteMobileOutput (the payment step).
 */
public final class TrafficInsuranceConvertPolicyRequest extends ListItemFactory {
    public TrafficInsuranceConvertPolicyRequest() {
        super(RequestType.BASE_URL + "trafficinsuranceconvertpolicy.json", TrafficInsuranceEntry2ProductCompleteMobileOutput.class.getName());
    }
}
