package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;

/**
 * Confirm step of cancelling a credit utilization, answered with CreditUtilizationCancelConfirmNwMobileOutput.
 */
public final class CreditUtilizationCancelConfirmNwBinding extends ListItemFactory {
    public CreditUtilizationCancelConfirmNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationcancelconfirmnw.json", CreditUtilizationCancelConfirmNwMobileOutput.class.getName());
    }
}
