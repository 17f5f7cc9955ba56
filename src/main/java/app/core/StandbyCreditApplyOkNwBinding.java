package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * Result details of a standby credit application once its status is final, answered with StandbyCreditApplyOkNwMobileOutput.
 */
public final class StandbyCreditApplyOkNwBinding extends ListItemFactory {
    public StandbyCreditApplyOkNwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplyoknw.json", StandbyCreditApplyOkNwMobileOutput.class.getName());
    }
}
