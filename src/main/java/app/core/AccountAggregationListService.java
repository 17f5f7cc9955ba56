package app.core;

import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationOutput;

/**
 * The firm's account aggregation consents (AccountAggregationInput: the status asked for), answered with the consents it receives from other banks and gives to them.
 */
public final class AccountAggregationListService extends ListItemFactory {
    public AccountAggregationListService() {
        super(RequestType.BASE_URL + "accountaggregation/consentlist.json", AccountAggregationOutput.class.getName());
    }
}
