package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Records of one payroll file for quick approval (PayrollRecordMonitorFileSelectInput), answered with PayrollRecordsListModelOutput.
 */
public final class QuickApprovalParser extends ListItemFactory {
    public QuickApprovalParser() {
        super(RequestType.BASE_URL + "payrollrecordsquickapprovallist.json", PayrollRecordsListModelOutput.class.getName());
    }
}
