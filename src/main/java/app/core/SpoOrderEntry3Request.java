package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3MobileOutput;

/**
 * The service request that answers with SpoOrderEntry3MobileOutput (SpoOrderEntry3).
 */
public final class SpoOrderEntry3Request extends ListItemFactory {
    public SpoOrderEntry3Request() {
        super(RequestType.BASE_URL + "spoorderentry3.json", SpoOrderEntry3MobileOutput.class.getName());
    }
}
