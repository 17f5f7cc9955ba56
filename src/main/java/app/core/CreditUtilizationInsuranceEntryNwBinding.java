package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInsuranceEntryNwMobileOutput;

/**
 * Service of the insurance page of a credit utilization: RequestType.BASE_URL + "creditutilizationinsuranceentrynw.json", answered with CreditUtilizationInsuranceEntryNwMobileOutput.
 */
public final class CreditUtilizationInsuranceEntryNwBinding extends ListItemFactory {
    public CreditUtilizationInsuranceEntryNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationinsuranceentrynw.json", CreditUtilizationInsuranceEntryNwMobileOutput.class.getName());
    }
}
