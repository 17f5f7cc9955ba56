package app.core;

import com.solrotro.pfm.output.accountsandproducts.ThyTotalMilesInfoMobileOutput;

/**
 * Total miles of a credit card (CardAccountSummaryTotalMilMobileInput), answered with ThyTotalMilesInfoMobileOutput.
 */
public final class TotalMilService extends ListItemFactory {
    public TotalMilService() {
        super(RequestType.BASE_URL + "cardaccountsummarytotalmil.json", ThyTotalMilesInfoMobileOutput.class.getName());
    }
}
