package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementAdvanceSearchEntryOutput;

/**
 * The service of the cash management approvals' advanced search entry, answered with
 * CashManagementAdvanceSearchEntryOutput (the class that page casts).
 */
public final class CashManagementAdvanceSearchEntryBinding extends ListItemFactory {
    public CashManagementAdvanceSearchEntryBinding() {
        super(RequestType.BASE_URL + "cashmanagementadvancesearchentry.json", CashManagementAdvanceSearchEntryOutput.class.getName());
    }
}
