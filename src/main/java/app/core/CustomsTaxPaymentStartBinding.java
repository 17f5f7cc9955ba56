package app.core;

import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentStartOutput;

/**
 * The service of the customs tax payment entry page (cs//pymnt/customsTax/entry), answered with
 * CustomsTaxPaymentStartOutput.
 */
public final class CustomsTaxPaymentStartBinding extends ListItemFactory {
    public CustomsTaxPaymentStartBinding() {
        super(RequestType.BASE_URL + "customstaxpaymentstart.json", CustomsTaxPaymentStartOutput.class.getName());
    }
}
