package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsPaymentEntryMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.OGS_PAYMENT_ENTRY, answered with
 * OgsPaymentEntryMobileOutput.
 */
public final class OgsPaymentEntryMobileBinding extends ListItemFactory {
    public OgsPaymentEntryMobileBinding() {
        super(RequestType.OGS_PAYMENT_ENTRY, OgsPaymentEntryMobileOutput.class.getName());
    }
}
