package app.core;

import com.solrotro.pfm.output.payments.tax.TaxConfirmMobileOutput;

/**
 * Tax payment confirm with the commission account picked on the commission page: RequestType.BASE_URL + "taxpaymentcommissionconfirm.json", answered with TaxConfirmMobileOutput.
 */
public final class TaxConfirmMobileOutputSpec2 extends ListItemFactory {
    public TaxConfirmMobileOutputSpec2() {
        super(RequestType.BASE_URL + "taxpaymentcommissionconfirm.json", TaxConfirmMobileOutput.class.getName());
    }
}
