package app.core;

import com.solrotro.pfm.output.payments.tax.TaxPaymentOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.TAX_PAYMENT_OK2,
 * answered with TaxPaymentOkOutput.
 */
public final class TaxPaymentOkOutputSpec2 extends ListItemFactory {
    public TaxPaymentOkOutputSpec2() {
        super(RequestType.TAX_PAYMENT_OK2, TaxPaymentOkOutput.class.getName());
    }
}
