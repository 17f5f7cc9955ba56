package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCloseConfirmNwMobileOutput;

/**
 * Confirms the close of a standby credit from its entry page, answered with StandbyCreditCloseConfirmNwMobileOutput.
 */
public final class StandbyCreditCloseTask extends ListItemFactory {
    public StandbyCreditCloseTask() {
        super(RequestType.BASE_URL + "standbycreditcloseconfirmnw.json", StandbyCreditCloseConfirmNwMobileOutput.class.getName());
    }
}
