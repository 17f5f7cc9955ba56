package app.core;

import com.solrotro.pfm.output.payments.mtv.MTVEntryMobileOutput;

/**
 * The service of the MTV (motor vehicle tax) payment entry page (cs//pymnt/mtv/entry), answered with MTVEntryMobileOutput.
 */
public final class MTVEntryBinding extends ListItemFactory {
    public MTVEntryBinding() {
        super(RequestType.BASE_URL + "mtventry.json", MTVEntryMobileOutput.class.getName());
    }
}
