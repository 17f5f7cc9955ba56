package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductDetailPopupMobileOutput;

/**
 * Service request of the traffic insurance entry product detail popup step, answered with TrafficInsuranceEntry2ProductDetailPopupMobileOutput.
 */
public final class TrafficInsuranceEntry2ProductDetailPopupService extends ListItemFactory {
    public TrafficInsuranceEntry2ProductDetailPopupService() {
        super(RequestType.BASE_URL + "trafficinsuranceentry2productdetailpopup.json", TrafficInsuranceEntry2ProductDetailPopupMobileOutput.class.getName());
    }
}
