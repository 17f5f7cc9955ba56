package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * Sends a confirmed standby credit application (no session: public page), answered with StandbyCreditApplyOkNwMobileOutput.
 */
public final class StandbyCreditApplyPublicService extends ListItemFactory {
    public StandbyCreditApplyPublicService() {
        super(RequestType.BASE_URL + "publicstandbycreditapplynw.json", StandbyCreditApplyOkNwMobileOutput.class.getName());
    }
}
