package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.tfs.approvals.GarantiDiscountApprovalsOkMobileOutput;

/**
 * TFS mass approval: RequestType.DISCOUNT_APPROVALS_OK, answered with
 * GarantiDiscountApprovalsOkMobileOutput.
 */
public final class DiscountApprovalsOkBinding extends ListItemFactory {
    public DiscountApprovalsOkBinding() {
        super(RequestType.DISCOUNT_APPROVALS_OK, GarantiDiscountApprovalsOkMobileOutput.class.getName());
    }
}
