package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;

/**
 * Service of the standby credit application's confirm step (StandbyCreditCalculationConfirmNwMobileInput): RequestType.BASE_URL + "standbycreditcalculationconfirm.json", answered with StandbyCreditCalculationConfirmNwMobileOutput.
 */
public final class StandbyCreditCalculationConfirmMapping extends ListItemFactory {
    public StandbyCreditCalculationConfirmMapping() {
        super(RequestType.BASE_URL + "standbycreditcalculationconfirm.json", StandbyCreditCalculationConfirmNwMobileOutput.class.getName());
    }
}
