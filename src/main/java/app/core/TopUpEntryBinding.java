package app.core;

import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;

/**
 * The service of the mobile top-up entry page (cs//pymnt/topup/entry), answered with
 * TopUpEntryMobileOutput.
 */
public final class TopUpEntryBinding extends ListItemFactory {
    public TopUpEntryBinding() {
        super(RequestType.BASE_URL + "topupentry.json", TopUpEntryMobileOutput.class.getName());
    }
}
