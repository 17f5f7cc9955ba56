package app.core;

import com.solrotro.pfm.output.login.FatcaAskForPayingOutput;

/**
 * Fetches the question whether the customer pays tax in other countries (the page
 * cs//login/fatcaAskForPayingTaxToOtherCountriesUrl is opened with its answer).
 */
public final class FatcaAskForPayingBinding extends ListItemFactory {
    public FatcaAskForPayingBinding() {
        super(RequestType.BASE_URL + "login/fatcaaskforpaying.json", FatcaAskForPayingOutput.class.getName());
    }
}
