package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.SfsReportListMobileOutput;

/**
 * An SFS monitoring query's operations (the report list), answered with SfsReportListMobileOutput.
 */
public final class SfsReportListBinding extends ListItemFactory {
    public SfsReportListBinding() {
        super(RequestType.BASE_URL + "sfsreportingrecords.json", SfsReportListMobileOutput.class.getName());
    }
}
