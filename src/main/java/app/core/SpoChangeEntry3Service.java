package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry3MobileOutput;

/**
 * The service request that answers with SpoChangeEntry3MobileOutput (SpoChangeEntry3).
 */
public final class SpoChangeEntry3Service extends ListItemFactory {
    public SpoChangeEntry3Service() {
        super(RequestType.BASE_URL + "spochangeentry3.json", SpoChangeEntry3MobileOutput.class.getName());
    }
}
