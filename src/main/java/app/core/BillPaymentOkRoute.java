package app.core;

import com.solrotro.pfm.output.payments.billpayment.BillPaymentOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.BILL_PAYMENT_OK,
 * answered with BillPaymentOkMobileOutput.
 */
public final class BillPaymentOkRoute extends ListItemFactory {
    public BillPaymentOkRoute() {
        super(RequestType.BILL_PAYMENT_OK, BillPaymentOkMobileOutput.class.getName());
    }
}
