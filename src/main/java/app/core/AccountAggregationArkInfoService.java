package app.core;

import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentDetailArkInfoOutput;

/**
 * The address and client of the consent web pages (AccountAggregationConsentDetailArkInfoOutput), asked for before one opens.
 */
public final class AccountAggregationArkInfoService extends ListItemFactory {
    public AccountAggregationArkInfoService() {
        super(RequestType.BASE_URL + "accountaggregation/consentdetailarkinfo.json", AccountAggregationConsentDetailArkInfoOutput.class.getName());
    }
}
