package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Payroll quick approval records matching a search text, answered with PayrollRecordsListModelOutput.
 */
public final class QuickApprovalFilterParser extends ListItemFactory {
    public QuickApprovalFilterParser() {
        super(RequestType.BASE_URL + "payrollrecordsquickapprovalfilter.json", PayrollRecordsListModelOutput.class.getName());
    }
}
