package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Service used by the credit navigation: RequestType.STANDBY_CREDIT_APPLY16, answered with
 * StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditApply1Mapping6 extends ListItemFactory {
    public StandbyCreditApply1Mapping6() {
        super(RequestType.STANDBY_CREDIT_APPLY16, StandbyCreditApply1NwMobileOutput.class.getName());
    }
}
