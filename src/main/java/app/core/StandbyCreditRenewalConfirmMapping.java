package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRenewalConfirmNwMobileOutput;

/**
 * Service used by the credit navigation: RequestType.STANDBY_CREDIT_RENEWAL_CONFIRM, answered with
 * StandbyCreditRenewalConfirmNwMobileOutput.
 */
public final class StandbyCreditRenewalConfirmMapping extends ListItemFactory {
    public StandbyCreditRenewalConfirmMapping() {
        super(RequestType.STANDBY_CREDIT_RENEWAL_CONFIRM, StandbyCreditRenewalConfirmNwMobileOutput.class.getName());
    }
}
