package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Next page of the payroll monitoring records (PayrollDetailedListInput.currentOffset), answered with PayrollRecordsListModelOutput.
 */
public final class MonitoringPagingParser extends ListItemFactory {
    public MonitoringPagingParser() {
        super(RequestType.BASE_URL + "payrollrecordsmonitorpage.json", PayrollRecordsListModelOutput.class.getName());
    }
}
