package app.core;

import com.solrotro.pfm.output.payments.tax.TaxPaymentOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.TAX_PAYMENT_OK,
 * answered with TaxPaymentOkOutput.
 */
public final class TaxPaymentOkOutputSpec extends ListItemFactory {
    public TaxPaymentOkOutputSpec() {
        super(RequestType.TAX_PAYMENT_OK, TaxPaymentOkOutput.class.getName());
    }
}
