package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditChangeEntryNwMobileOutput;

/**
 * Opens the standby credit change entry page (route cs//appl/standbycreditchangenw/entry), answered with StandbyCreditChangeEntryNwMobileOutput.
 */
public final class StandbyCreditChangeEntryNwBinding extends ListItemFactory {
    public StandbyCreditChangeEntryNwBinding() {
        super(RequestType.BASE_URL + "standbycreditchangeentrynw.json", StandbyCreditChangeEntryNwMobileOutput.class.getName());
    }
}
