package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsAdvancedSearchEntryMobileOutput;

/**
 * SFS advanced search entry data (listing types, firms, dates), answered with SfsAdvancedSearchEntryMobileOutput.
 */
public final class SfsBinding extends ListItemFactory {
    public SfsBinding() {
        super(RequestType.BASE_URL + "sfsadvancedsearchentry.json", SfsAdvancedSearchEntryMobileOutput.class.getName());
    }
}
