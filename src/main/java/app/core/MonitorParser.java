package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Records of one payroll file for monitoring (PayrollRecordMonitorFileSelectInput), answered with PayrollRecordsListModelOutput.
 */
public final class MonitorParser extends ListItemFactory {
    public MonitorParser() {
        super(RequestType.BASE_URL + "payrollrecordsmonitorlist.json", PayrollRecordsListModelOutput.class.getName());
    }
}
