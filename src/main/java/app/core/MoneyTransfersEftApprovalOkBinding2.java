package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneytransfersEftApprovalOkMobileOutput;

/**
 * EFT approval: RequestType.MONEY_TRANSFERS_EFT_APPROVAL_OK2, answered with
 * MoneytransfersEftApprovalOkMobileOutput.
 */
public final class MoneyTransfersEftApprovalOkBinding2 extends ListItemFactory {
    public MoneyTransfersEftApprovalOkBinding2() {
        super(RequestType.MONEY_TRANSFERS_EFT_APPROVAL_OK2, MoneytransfersEftApprovalOkMobileOutput.class.getName());
    }
}
