package app.core;

import com.solrotro.mobilebanking.corporate.accountaggregation.data.DirectiveCancelOutput;

/**
 * Cancels a PSD2 consent (AccountAggregationConsentCancelOkInput: the consent and its direction), answered with whether the cancellation went through.
 */
public final class AccountAggregationDirectiveCancelService extends ListItemFactory {
    public AccountAggregationDirectiveCancelService() {
        super(RequestType.BASE_URL + "accountaggregation/directivecancel.json", DirectiveCancelOutput.class.getName());
    }
}
