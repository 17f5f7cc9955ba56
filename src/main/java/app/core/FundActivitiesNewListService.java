package app.core;

import com.solrotro.mobilebanking.investments.fund.fundactivities.data.output.FundActivitiesListMobileOutput;

/**
 * The fund activities of one account and period (FundActivitiesNewInput), as the new fund
 * activities page filters them.
 */
public final class FundActivitiesNewListService extends ListItemFactory {
    public FundActivitiesNewListService() {
        super(RequestType.BASE_URL + "fundactivitiesnewlist.json", FundActivitiesListMobileOutput.class.getName());
    }
}
