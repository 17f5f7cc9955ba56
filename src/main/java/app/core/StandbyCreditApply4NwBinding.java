package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4NwMobileOutput;

/**
 * Step 4 of a standby credit application, sent with the NBSM inquiry's result, answered with StandbyCreditApply4NwMobileOutput.
 */
public final class StandbyCreditApply4NwBinding extends ListItemFactory {
    public StandbyCreditApply4NwBinding() {
        super(RequestType.BASE_URL + "standbycreditapply4nw.json", StandbyCreditApply4NwMobileOutput.class.getName());
    }
}
