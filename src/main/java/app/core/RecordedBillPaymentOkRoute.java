/*
 * Binds RequestType.RECORDED_BILL_PAYMENT_OK to the fully qualified name of
 * RecordedBillPaymentOkMobileOutput through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentOkMobileOutput;

public final class RecordedBillPaymentOkRoute extends ListItemFactory {

    public RecordedBillPaymentOkRoute() {
        super(RequestType.RECORDED_BILL_PAYMENT_OK, RecordedBillPaymentOkMobileOutput.class.getName());
    }
}
