/*
 * Links RequestType.SGK_PAYMENT_ENTRY2 with the SgkPaymentEntry2MobileOutput class name; unlike
 * its siblings, it is not final.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentEntry2MobileOutput;

public class SgkPaymentEntry2Info extends ListItemFactory {
    public SgkPaymentEntry2Info() {
        super(RequestType.SGK_PAYMENT_ENTRY2, SgkPaymentEntry2MobileOutput.class.getName());
    }
}
