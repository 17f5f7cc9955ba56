package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListModelMobileOutput;

/**
 * DTS monitoring records, next page (DTSMonitoringRecordMobileInput), answered with DTSOperationListModelMobileOutput.
 */
public final class DtsMonitoringListTask extends ListItemFactory {
    public DtsMonitoringListTask() {
        super(RequestType.BASE_URL + "dtsmonitoringlist.json", DTSOperationListModelMobileOutput.class.getName());
    }
}
