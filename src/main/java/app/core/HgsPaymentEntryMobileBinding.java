package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsPaymentEntryMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.HGS_PAYMENT_ENTRY, answered with
 * HgsPaymentEntryMobileOutput.
 */
public final class HgsPaymentEntryMobileBinding extends ListItemFactory {
    public HgsPaymentEntryMobileBinding() {
        super(RequestType.HGS_PAYMENT_ENTRY, HgsPaymentEntryMobileOutput.class.getName());
    }
}
