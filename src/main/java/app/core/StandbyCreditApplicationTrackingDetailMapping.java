package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingDetailNwMobileOutput;

/**
 * Fetches the detail of one tracked standby credit application, answered with StandbyCreditApplicationTrackingDetailNwMobileOutput.
 */
public final class StandbyCreditApplicationTrackingDetailMapping extends ListItemFactory {
    public StandbyCreditApplicationTrackingDetailMapping() {
        super(RequestType.BASE_URL + "standbycreditapplicationtrackingdetailnw.json", StandbyCreditApplicationTrackingDetailNwMobileOutput.class.getName());
    }
}
