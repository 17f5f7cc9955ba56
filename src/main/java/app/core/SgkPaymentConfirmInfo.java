/*
 * Links RequestType.SGK_PAYMENT_CONFIRM with the SgkPaymentConfirmMobileOutput class name in
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentConfirmMobileOutput;

public final class SgkPaymentConfirmInfo extends ListItemFactory {
    public SgkPaymentConfirmInfo() {
        super(RequestType.SGK_PAYMENT_CONFIRM, SgkPaymentConfirmMobileOutput.class.getName());
    }
}
