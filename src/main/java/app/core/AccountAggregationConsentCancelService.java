package app.core;

import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentCancelOutput;

/**
 * Cancels an account aggregation consent of another bank (AccountAggregationConsentCancelInput:
 * the provider and the bank), answered with the cancellation's result model.
 */
public final class AccountAggregationConsentCancelService extends ListItemFactory {
    public AccountAggregationConsentCancelService() {
        super(RequestType.BASE_URL + "accountaggregation/consentcancel.json", AccountAggregationConsentCancelOutput.class.getName());
    }
}
