package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Sends a confirmed standby credit application (logged-in customer), answered with StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditApplyService extends ListItemFactory {
    public StandbyCreditApplyService() {
        super(RequestType.BASE_URL + "standbycreditapplynw.json", StandbyCreditApply1NwMobileOutput.class.getName());
    }
}
