package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;

/**
 * Service of the standby credit's campaign calculation (StandbyCreditCalculationConfirmNwMobileInput): RequestType.BASE_URL + "standbycreditcalculation.json", answered with StandbyCreditCalculationConfirmNwMobileOutput.
 */
public final class StandbyCreditCalculationMapping extends ListItemFactory {
    public StandbyCreditCalculationMapping() {
        super(RequestType.BASE_URL + "standbycreditcalculation.json", StandbyCreditCalculationConfirmNwMobileOutput.class.getName());
    }
}
