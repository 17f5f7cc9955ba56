/*
 * Binds the POSTPONE_INSTALLMENT_CASH_CALCULATE request type to its mobile output class, passing
 * the fully qualified class name to ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashCalculateMobileOutput;

public final class PostponeInstallmentCashCalculateEntry extends ListItemFactory {
    
    public PostponeInstallmentCashCalculateEntry() {
        super(RequestType.POSTPONE_INSTALLMENT_CASH_CALCULATE, PostponeInstallmentCashCalculateMobileOutput.class.getName());
    }
}
