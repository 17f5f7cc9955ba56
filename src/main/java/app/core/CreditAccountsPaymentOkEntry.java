/*
 * Ties the CREDIT_ACCOUNTS_PAYMENT_OK request type to CreditAccountsPaymentOkOutput, handing the
 * output's fully qualified class name to the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.credits.CreditAccountsPaymentOkOutput;

/**
 * Entry for the {@link CreditAccountsPaymentOkOutput} class
 * 
 */
public final class CreditAccountsPaymentOkEntry extends ListItemFactory {

    public CreditAccountsPaymentOkEntry() {
        super(RequestType.CREDIT_ACCOUNTS_PAYMENT_OK, CreditAccountsPaymentOkOutput.class
            .getName());
    }
}
