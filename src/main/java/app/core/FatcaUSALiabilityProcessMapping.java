package app.core;

import com.solrotro.pfm.output.login.FatcaUSALiabilityOutput;

/**
 * Sends the customer's FATCA US tax-liability answer; the next FATCA page is opened from the request's own values.
 */
public final class FatcaUSALiabilityProcessMapping extends ListItemFactory {
    public FatcaUSALiabilityProcessMapping() {
        super(RequestType.BASE_URL + "login/fatcausaliabilityprocess.json", FatcaUSALiabilityOutput.class.getName());
    }
}
