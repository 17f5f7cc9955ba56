package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanySearchMobileOutput;

/**
 * Firm search of the cash management company selection (CashManagementCompanySearchInput), answered with CashManagementCompanySearchMobileOutput.
 */
public final class CashManagementCompanySearchBinding extends ListItemFactory {
    public CashManagementCompanySearchBinding() {
        super(RequestType.BASE_URL + "cashmanagementcompanysearch.json", CashManagementCompanySearchMobileOutput.class.getName());
    }
}
