package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry2MobileOutput;

/**
 * The service request that answers with SpoChangeEntry2MobileOutput (SpoChangeEntry2).
 */
public final class SpoChangeEntry2Operation extends ListItemFactory {
    public SpoChangeEntry2Operation() {
        super(RequestType.BASE_URL + "spochangeentry2.json", SpoChangeEntry2MobileOutput.class.getName());
    }
}
