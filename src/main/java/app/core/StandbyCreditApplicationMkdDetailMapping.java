package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdDetailNwMobileOutput;

/**
 * Service request of the standby credit application mkd detail nw step, answered with StandbyCreditApplicationMkdDetailNwMobileOutput.
 */
public final class StandbyCreditApplicationMkdDetailMapping extends ListItemFactory {
    public StandbyCreditApplicationMkdDetailMapping() {
        super(RequestType.BASE_URL + "standbycreditapplicationmkddetailnw.json", StandbyCreditApplicationMkdDetailNwMobileOutput.class.getName());
    }
}
