package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollApprovalConfirmMobileOutput;

/**
 * Payroll file quick approval, confirm step (PayrollRecordMonitorFileSelectInput), answered with PayrollApprovalConfirmMobileOutput.
 */
public final class PayrollQuickApprovalConfirmParser extends ListItemFactory {
    public PayrollQuickApprovalConfirmParser() {
        super(RequestType.BASE_URL + "payrollquickapprovalconfirm.json", PayrollApprovalConfirmMobileOutput.class.getName());
    }
}
