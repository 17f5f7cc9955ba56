/*
 * Links RequestType.SGK_PAYMENT_DETAIL with the SgkPaymentDetailMobileOutput class name in
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentDetailMobileOutput;

public final class SgkPaymentDetailInfo extends ListItemFactory {
    public SgkPaymentDetailInfo() {
        super(RequestType.SGK_PAYMENT_DETAIL, SgkPaymentDetailMobileOutput.class.getName());
    }
}
