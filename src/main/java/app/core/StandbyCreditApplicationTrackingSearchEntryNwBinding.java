package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingSearchEntryNwMobileOutput;

/**
 * Opens the standby credit application tracking search page (route cs//appl/standbycreditapplicationtrackingnw/search), answered with StandbyCreditApplicationTrackingSearchEntryNwMobileOutput.
 */
public final class StandbyCreditApplicationTrackingSearchEntryNwBinding extends ListItemFactory {
    public StandbyCreditApplicationTrackingSearchEntryNwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplicationtrackingsearchentrynw.json", StandbyCreditApplicationTrackingSearchEntryNwMobileOutput.class.getName());
    }
}
