/*
 * Pairs the BILL_PAYMENT_CONFIRM request type with the fully qualified name of
 * BillPaymentConfirmMobileOutput for ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.BillPaymentConfirmMobileOutput;

public final class BillPaymentConfirmResponseType extends ListItemFactory {
    public BillPaymentConfirmResponseType() {
        super(RequestType.BILL_PAYMENT_CONFIRM, BillPaymentConfirmMobileOutput.class.getName());
    }
}
