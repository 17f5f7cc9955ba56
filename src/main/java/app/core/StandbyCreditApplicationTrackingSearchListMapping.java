package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingSearchListNwMobileOutput;

/**
 * Service request of the standby credit application tracking search list nw step, answered with StandbyCreditApplicationTrackingSearchListNwMobileOutput.
 */
public final class StandbyCreditApplicationTrackingSearchListMapping extends ListItemFactory {
    public StandbyCreditApplicationTrackingSearchListMapping() {
        super(RequestType.BASE_URL + "standbycreditapplicationtrackingsearchlistnw.json", StandbyCreditApplicationTrackingSearchListNwMobileOutput.class.getName());
    }
}
