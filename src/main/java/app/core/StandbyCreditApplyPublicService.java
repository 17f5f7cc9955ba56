package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Sends a confirmed standby credit application (no session: public page), answered with StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditApplyPublicService extends ListItemFactory {
    public StandbyCreditApplyPublicService() {
        super(RequestType.BASE_URL + "publicstandbycreditapplynw.json", StandbyCreditApply1NwMobileOutput.class.getName());
    }
}
