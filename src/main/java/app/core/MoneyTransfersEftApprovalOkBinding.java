package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalOkMobileOutput;

/**
 * EFT file approval: RequestType.MONEY_TRANSFERS_EFT_APPROVAL_OK, answered with
 * MoneytransfersEftApprovalOkMobileOutput.
 */
public final class MoneyTransfersEftApprovalOkBinding extends ListItemFactory {
    public MoneyTransfersEftApprovalOkBinding() {
        super(RequestType.MONEY_TRANSFERS_EFT_APPROVAL_OK, MoneytransfersEftApprovalOkMobileOutput.class.getName());
    }
}
