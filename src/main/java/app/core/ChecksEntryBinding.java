package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksEntryMobileOutput;

/**
 * My checks entry page data, answered with ChecksEntryMobileOutput.
 */
public final class ChecksEntryBinding extends ListItemFactory {
    public ChecksEntryBinding() {
        super(RequestType.BASE_URL + "checksentry.json", ChecksEntryMobileOutput.class.getName());
    }
}
