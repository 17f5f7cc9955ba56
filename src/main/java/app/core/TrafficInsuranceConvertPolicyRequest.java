package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductCompleteMobileOutput;

/**
 * Service request of the traffic insurance entry product complete step, answered with TrafficInsuranceEntry2ProductCompleteMobileOutput.
 */
public final class TrafficInsuranceConvertPolicyRequest extends ListItemFactory {
    public TrafficInsuranceConvertPolicyRequest() {
        super(RequestType.BASE_URL + "trafficinsuranceentry2productcomplete.json", TrafficInsuranceEntry2ProductCompleteMobileOutput.class.getName());
    }
}
