/*
 * Ties the credit-account payments confirm request type to its output class's fully qualified name
 * through the superclass.
 */
package app.core;

import com.solrotro.pfm.output.credits.CreditAccountPaymentsConfirmOutput;

public final class CreditPaymentsConfirmScreen extends ListItemFactory {

    public CreditPaymentsConfirmScreen() {
        super(RequestType.CREDIT_ACCOUNT_PAYMENTS_CONFIRM, CreditAccountPaymentsConfirmOutput.class.getName());
    }
}
