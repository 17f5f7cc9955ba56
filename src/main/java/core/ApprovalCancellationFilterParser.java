package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Payroll approval cancellation records matching a search text, answered with PayrollRecordsListModelOutput.
 */
public final class ApprovalCancellationFilterParser extends ListItemFactory {
    public ApprovalCancellationFilterParser() {
        super(RequestType.BASE_URL + "payrollrecordsapprovalcancellationfilter.json", PayrollRecordsListModelOutput.class.getName());
    }
}
