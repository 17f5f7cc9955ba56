package app.core;

import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput;

/**
 * The customer's tagged spendings of a period (GetTagsSummaryMobileInput), with the movements
 * offered for tagging, answered with SpendingsAndEarningsContainerMobileOutput.
 */
public final class TagsSummaryService extends ListItemFactory {
    public TagsSummaryService() {
        super(RequestType.BASE_URL + "tagssummary.json", SpendingsAndEarningsContainerMobileOutput.class.getName());
    }
}
