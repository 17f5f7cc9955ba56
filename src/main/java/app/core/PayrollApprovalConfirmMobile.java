/*
 * Binds the PAYROLL_APPROVAL_CONFIRM_MOBILE request type to the fully qualified name of its output
 * class through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollApprovalConfirmMobileOutput;

public final class PayrollApprovalConfirmMobile extends ListItemFactory {
    public PayrollApprovalConfirmMobile() {
        super(RequestType.PAYROLL_APPROVAL_CONFIRM_MOBILE, PayrollApprovalConfirmMobileOutput.class.getName());
    }
}
