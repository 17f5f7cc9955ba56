package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationConfirmNwMobileOutput;

/**
 * Service of the confirm step of a credit utilization: RequestType.BASE_URL + "creditutilizationconfirmnw.json", answered with CreditUtilizationConfirmNwMobileOutput.
 */
public final class CreditUtilizationConfirmNwBinding extends ListItemFactory {
    public CreditUtilizationConfirmNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationconfirmnw.json", CreditUtilizationConfirmNwMobileOutput.class.getName());
    }
}
