package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;

/**
 * Invoices of one SFS operation to approve (SfsMassApprovalMobileInput: the operation; SfsApprovalRecordSelectMobileInput: a search text), answered with InventoryFinanceDetailListModelMobileOutput.
 */
public final class SfsApprovalRecordSelectOutput extends ListItemFactory {
    public SfsApprovalRecordSelectOutput() {
        super(RequestType.BASE_URL + "sfsapprovalrecordselect.json", InventoryFinanceDetailListModelMobileOutput.class.getName());
    }
}
