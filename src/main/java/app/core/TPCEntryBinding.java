package app.core;

import com.solrotro.pfm.output.payments.tpc.TPCEntryMobileOutput;

/**
 * The service of the traffic fine payment entry page (cs//pymnt/tpc/entry), answered with TPCEntryMobileOutput.
 */
public final class TPCEntryBinding extends ListItemFactory {
    public TPCEntryBinding() {
        super(RequestType.BASE_URL + "tpcentry.json", TPCEntryMobileOutput.class.getName());
    }
}
