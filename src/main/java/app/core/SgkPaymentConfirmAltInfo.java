/*
 * Uses the same SgkPaymentConfirmMobileOutput class as SgkPaymentConfirmInfo, but under
 * RequestType.SGK_PAYMENT_CONFIRM_ALT.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentConfirmMobileOutput;

public final class SgkPaymentConfirmAltInfo extends ListItemFactory {
    public SgkPaymentConfirmAltInfo() {
        super(RequestType.SGK_PAYMENT_CONFIRM_ALT, SgkPaymentConfirmMobileOutput.class.getName());
    }
}
