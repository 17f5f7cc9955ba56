package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Credit utilization entry of a standby credit: RequestType.STANDBY_CREDIT_UTILIZATION, answered with StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditUtilizationMapping extends ListItemFactory {
    public StandbyCreditUtilizationMapping() {
        super(RequestType.STANDBY_CREDIT_UTILIZATION, StandbyCreditApply1NwMobileOutput.class.getName());
    }
}
