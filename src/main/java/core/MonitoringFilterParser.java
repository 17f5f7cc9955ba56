package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Payroll monitoring records matching a search text, answered with PayrollRecordsListModelOutput.
 */
public final class MonitoringFilterParser extends ListItemFactory {
    public MonitoringFilterParser() {
        super(RequestType.BASE_URL + "payrollrecordsmonitorfilter.json", PayrollRecordsListModelOutput.class.getName());
    }
}
