package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCloseEntryNwMobileOutput;

/**
 * Opens the standby credit close entry page (route cs//appl/standbycreditclosenw/entry), answered with StandbyCreditCloseEntryNwMobileOutput.
 */
public final class StandbyCreditCloseEntryNwBinding extends ListItemFactory {
    public StandbyCreditCloseEntryNwBinding() {
        super(RequestType.BASE_URL + "standbycreditcloseentrynw.json", StandbyCreditCloseEntryNwMobileOutput.class.getName());
    }
}
