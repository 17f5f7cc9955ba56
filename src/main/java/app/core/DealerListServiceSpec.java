package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementDealerListModelMobileOutput;

/**
 * Service of the routes cs//common/cmvendorselection, cs//common/cmvendorselection2,
 * cs//common/cmvendorselection3: RequestType.CASH_MANAGEMENT_DEALER_LIST_MODEL_MOBILE, answered
 * with CashManagementDealerListModelMobileOutput.
 */
public final class DealerListServiceSpec extends ListItemFactory {
    public DealerListServiceSpec() {
        super(RequestType.CASH_MANAGEMENT_DEALER_LIST_MODEL_MOBILE, CashManagementDealerListModelMobileOutput.class.getName());
    }
}
