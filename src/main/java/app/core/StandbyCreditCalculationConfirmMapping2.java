package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;

/**
 * Service request of the standby credit calculation confirm nw step, answered with StandbyCreditCalculationConfirmNwMobileOutput.
 */
public final class StandbyCreditCalculationConfirmMapping2 extends ListItemFactory {
    public StandbyCreditCalculationConfirmMapping2() {
        super(RequestType.BASE_URL + "standbycreditcalculationconfirmnw.json", StandbyCreditCalculationConfirmNwMobileOutput.class.getName());
    }
}
