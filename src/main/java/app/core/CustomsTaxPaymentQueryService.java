package app.core;

import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentQueryResultOutput;

/**
 * Service request of the customs tax payment query result step, answered with CustomsTaxPaymentQueryResultOutput.
 */
public final class CustomsTaxPaymentQueryService extends ListItemFactory {
    public CustomsTaxPaymentQueryService() {
        super(RequestType.BASE_URL + "customstaxpaymentqueryresult.json", CustomsTaxPaymentQueryResultOutput.class.getName());
    }
}
