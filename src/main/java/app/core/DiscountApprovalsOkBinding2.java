package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.tfs.approvals.GarantiDiscountApprovalsOkMobileOutput;

/**
 * TFS record approval: RequestType.DISCOUNT_APPROVALS_OK2, answered with
 * GarantiDiscountApprovalsOkMobileOutput.
 */
public final class DiscountApprovalsOkBinding2 extends ListItemFactory {
    public DiscountApprovalsOkBinding2() {
        super(RequestType.DISCOUNT_APPROVALS_OK2, GarantiDiscountApprovalsOkMobileOutput.class.getName());
    }
}
