package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementOkMobileOutput;

/**
 * Postponed statement offer ok page: RequestType.POSTPONE_STATEMENT_OFFER_OK, answered with
 * PostponeStatementOkMobileOutput.
 */
public final class PostponeStatementOfferOkMapping extends ListItemFactory {
    public PostponeStatementOfferOkMapping() {
        super(RequestType.POSTPONE_STATEMENT_OFFER_OK, PostponeStatementOkMobileOutput.class.getName());
    }
}
