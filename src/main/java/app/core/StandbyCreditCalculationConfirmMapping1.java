package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;

/**
 * Service request of the standby credit calculation confirm nw step, answered with StandbyCreditCalculationConfirmNwMobileOutput.
 */
public final class StandbyCreditCalculationConfirmMapping1 extends ListItemFactory {
    public StandbyCreditCalculationConfirmMapping1() {
        super(RequestType.BASE_URL + "standbycreditcalculationconfirmnw.json", StandbyCreditCalculationConfirmNwMobileOutput.class.getName());
    }
}
