package app.core;

import com.solrotro.pfm.output.creditapplication.StandbyCreditApply1MobileOutput;

/**
 * Service used by the credit navigation: RequestType.STANDBY_CREDIT_APPLY16, answered with
 * StandbyCreditApply1MobileOutput.
 */
public final class StandbyCreditApply1Mapping6 extends ListItemFactory {
    public StandbyCreditApply1Mapping6() {
        super(RequestType.STANDBY_CREDIT_APPLY16, StandbyCreditApply1MobileOutput.class.getName());
    }
}
