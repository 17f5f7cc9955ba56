package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalConfirmMobileOutput;

/**
 * THE file approval, confirm step (MoneyTransfersEftRecordTrackSelectFileMobileInput), answered with MoneytransfersEftApprovalConfirmMobileOutput.
 */
public final class MoneyTransfersEftApprovalConfirmBinding extends ListItemFactory {
    public MoneyTransfersEftApprovalConfirmBinding() {
        super(RequestType.BASE_URL + "moneytransferseftapprovalconfirm.json", MoneytransfersEftApprovalConfirmMobileOutput.class.getName());
    }
}
