package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;

/**
 * Invoices of the SFS operation to approve, next page (InventoryFinanceDetailedListInput.currentOffset), answered with InventoryFinanceDetailListModelMobileOutput.
 */
public final class InventoryFinanceDetailedListOutput extends ListItemFactory {
    public InventoryFinanceDetailedListOutput() {
        super(RequestType.BASE_URL + "inventoryfinancedetailedlist.json", InventoryFinanceDetailListModelMobileOutput.class.getName());
    }
}
