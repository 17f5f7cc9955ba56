package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.payments.tax.TaxPaymentEntryMobileOutput;

/**
 * Tax offices of the chosen city (tax payment entry), answered with TaxPaymentEntryMobileOutput.
 */
public final class TaxPaymentEntryMobileOutputSpec extends ListItemFactory {
    public TaxPaymentEntryMobileOutputSpec() {
        super(RequestType.BASE_URL + "taxpaymententry.json", TaxPaymentEntryMobileOutput.class.getName());
    }
}
