/*
 * Binds RequestType.RECORDED_BILL_PAYMENT_RECORD_SELECT to the fully qualified name of
 * RecordedBillPaymentRecordSelectMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentRecordSelectMobileOutput;

public final class RecordedBillPaymentRecordSelectRoute extends ListItemFactory {

    public RecordedBillPaymentRecordSelectRoute() {
        super(RequestType.RECORDED_BILL_PAYMENT_RECORD_SELECT, RecordedBillPaymentRecordSelectMobileOutput.class.getName());
    }
}
