package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.SfsReportingReportTypeMobileOutput;

/**
 * SFS report types of a firm (SfsReportingReportTypeMobileInput), answered with SfsReportingReportTypeMobileOutput.
 */
public final class LaunchOptions extends ListItemFactory {
    public LaunchOptions() {
        super(RequestType.BASE_URL + "sfsreportingreporttype.json", SfsReportingReportTypeMobileOutput.class.getName());
    }
}
