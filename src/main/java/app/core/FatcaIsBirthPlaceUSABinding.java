package app.core;

import com.solrotro.pfm.output.login.FatcaIsBirthPlaceUSAOutput;

/**
 * Asks whether the customer's birth place is in the USA (the next FATCA question).
 */
public final class FatcaIsBirthPlaceUSABinding extends ListItemFactory {
    public FatcaIsBirthPlaceUSABinding() {
        super(RequestType.BASE_URL + "login/fatcaisbirthplaceusa.json", FatcaIsBirthPlaceUSAOutput.class.getName());
    }
}
