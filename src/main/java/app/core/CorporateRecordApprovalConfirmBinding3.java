package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

/**
 * THE record approval, confirm step (MoneyTransfersEftApproveRecordCancelConfirmMobileInput), answered with CorporateRecordApprovalConfirmMobileOutput.
 */
public final class CorporateRecordApprovalConfirmBinding3 extends ListItemFactory {
    public CorporateRecordApprovalConfirmBinding3() {
        super(RequestType.BASE_URL + "moneytransferseftrecordapprovalconfirm.json", CorporateRecordApprovalConfirmMobileOutput.class.getName());
    }
}
