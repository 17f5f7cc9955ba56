package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * Sends a confirmed standby credit application (logged-in customer), answered with StandbyCreditApplyOkNwMobileOutput.
 */
public final class StandbyCreditApplyService extends ListItemFactory {
    public StandbyCreditApplyService() {
        super(RequestType.BASE_URL + "standbycreditapplynw.json", StandbyCreditApplyOkNwMobileOutput.class.getName());
    }
}
