package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Next page of the payroll quick approval records (PayrollDetailedListInput.currentOffset), answered with PayrollRecordsListModelOutput.
 */
public final class QuickApprovalPagingParser extends ListItemFactory {
    public QuickApprovalPagingParser() {
        super(RequestType.BASE_URL + "payrollrecordsquickapprovalpage.json", PayrollRecordsListModelOutput.class.getName());
    }
}
