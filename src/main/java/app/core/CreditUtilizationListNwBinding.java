package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationListNwMobileOutput;

/**
 * Service request of the credit utilization list nw step, answered with CreditUtilizationListNwMobileOutput.
 */
public final class CreditUtilizationListNwBinding extends ListItemFactory {
    public CreditUtilizationListNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationlistnw.json", CreditUtilizationListNwMobileOutput.class.getName());
    }
}
