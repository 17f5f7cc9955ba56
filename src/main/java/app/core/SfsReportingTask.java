package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;

/**
 * SFS report of a firm (inventory finance detail list), answered with InventoryFinanceDetailListModelMobileOutput.
 */
public final class SfsReportingTask extends ListItemFactory {
    public SfsReportingTask() {
        super(RequestType.BASE_URL + "sfsreporting.json", InventoryFinanceDetailListModelMobileOutput.class.getName());
    }
}
