package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEmailMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.CARD_ACCOUNT_SUMMARY_EMAIL, answered with
 * CardAccountSummaryEmailMobileOutput.
 */
public final class CardAccountSummaryEmailBinding extends ListItemFactory {
    public CardAccountSummaryEmailBinding() {
        super(RequestType.CARD_ACCOUNT_SUMMARY_EMAIL, CardAccountSummaryEmailMobileOutput.class.getName());
    }
}
