package app.core;

import com.solrotro.pfm.output.login.FatcaRemoveTaxInfoConfirmOutput;

/**
 * Confirms removing a tax-residence country from the customer's FATCA/CRS declaration.
 */
public final class FatcaRemoveTaxInfoConfirmBinding extends ListItemFactory {
    public FatcaRemoveTaxInfoConfirmBinding() {
        super(RequestType.BASE_URL + "login/fatcaremovetaxinfoconfirm.json", FatcaRemoveTaxInfoConfirmOutput.class.getName());
    }
}
