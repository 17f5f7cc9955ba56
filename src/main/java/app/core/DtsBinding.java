package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSMonitoringEntryMobileOutput;

/**
 * DTS monitoring entry data (dates, list types, firms), answered with DTSMonitoringEntryMobileOutput.
 */
public final class DtsBinding extends ListItemFactory {
    public DtsBinding() {
        super(RequestType.BASE_URL + "dtsmonitoringentry.json", DTSMonitoringEntryMobileOutput.class.getName());
    }
}
