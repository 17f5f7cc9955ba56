package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRetractEntryNwMobileOutput;

/**
 * Opens the standby credit retract entry page (route cs//appl/standbycreditretractnw/entry), answered with StandbyCreditRetractEntryNwMobileOutput.
 */
public final class StandbyCreditRetractEntryNwBinding extends ListItemFactory {
    public StandbyCreditRetractEntryNwBinding() {
        super(RequestType.BASE_URL + "standbycreditretractentrynw.json", StandbyCreditRetractEntryNwMobileOutput.class.getName());
    }
}
