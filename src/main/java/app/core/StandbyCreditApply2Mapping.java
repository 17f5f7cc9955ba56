package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply2NwMobileOutput;

/**
 * Service request of the standby credit apply nw step, answered with StandbyCreditApply2NwMobileOutput.
 */
public final class StandbyCreditApply2Mapping extends ListItemFactory {
    public StandbyCreditApply2Mapping() {
        super(RequestType.BASE_URL + "standbycreditapply2nw.json", StandbyCreditApply2NwMobileOutput.class.getName());
    }
}
