package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationPreconfirmNwMobileOutput;

/**
 * Service of the preconfirm step of a credit utilization (account close offers): RequestType.BASE_URL + "creditutilizationpreconfirmnw.json", answered with CreditUtilizationPreconfirmNwMobileOutput.
 */
public final class CreditUtilizationPreconfirmMapping extends ListItemFactory {
    public CreditUtilizationPreconfirmMapping() {
        super(RequestType.BASE_URL + "creditutilizationpreconfirmnw.json", CreditUtilizationPreconfirmNwMobileOutput.class.getName());
    }
}
