package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Records of one payroll file from the approvals list, answered with PayrollRecordsListModelOutput.
 */
public final class PayrollRecordListBinding extends ListItemFactory {
    public PayrollRecordListBinding() {
        super(RequestType.BASE_URL + "payrollrecordlist.json", PayrollRecordsListModelOutput.class.getName());
    }
}
