package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * Service request of the standby credit apply ok nw step, answered with StandbyCreditApplyOkNwMobileOutput.
 */
public final class StandbyCreditApplyOkMapping3 extends ListItemFactory {
    public StandbyCreditApplyOkMapping3() {
        super(RequestType.BASE_URL + "standbycreditapplyoknw.json", StandbyCreditApplyOkNwMobileOutput.class.getName());
    }
}
