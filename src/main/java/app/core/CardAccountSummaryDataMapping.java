package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryDataMobileOutput;

/**
 * Account summary of a card, answered with CardAccountSummaryDataMobileOutput.
 */
public final class CardAccountSummaryDataMapping extends ListItemFactory {
    public CardAccountSummaryDataMapping() {
        super(RequestType.BASE_URL + "cardaccountsummarydata.json", CardAccountSummaryDataMobileOutput.class.getName());
    }
}
