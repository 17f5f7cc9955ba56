package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollApprovalConfirmMobileOutput;

/**
 * Payroll approval from the approvals list, confirm step, answered with PayrollApprovalConfirmMobileOutput.
 */
public final class PayrollApprovalBinding extends ListItemFactory {
    public PayrollApprovalBinding() {
        super(RequestType.BASE_URL + "payrollrecordapproveconfirm.json", PayrollApprovalConfirmMobileOutput.class.getName());
    }
}
