package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

/**
 * Polls the status of a standby credit application until endRetry, answered with StandbyCreditApplyOkNwMobileOutput.
 */
public final class StandbyCreditApplyStatusNwBinding extends ListItemFactory {
    public StandbyCreditApplyStatusNwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplystatusnw.json", StandbyCreditApplyOkNwMobileOutput.class.getName());
    }
}
