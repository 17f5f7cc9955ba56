package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;

/**
 * Entries of one DTS/TFS operation (first page, search key), answered with DTSEntryDetailListModelMobileOutput.
 */
public final class DtsEntryDetailListBinding extends ListItemFactory {
    public DtsEntryDetailListBinding() {
        super(RequestType.BASE_URL + "dtsentrydetaillist.json", DTSEntryDetailListModelMobileOutput.class.getName());
    }
}
