package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;

/**
 * The government-process redirect of a standby credit application, answered with StandbyCreditApplyGovRedirectMobileOutput.
 */
public final class StandbyCreditApplyGovRedirectBinding extends ListItemFactory {
    public StandbyCreditApplyGovRedirectBinding() {
        super(RequestType.BASE_URL + "standbycreditapplygovredirect.json", StandbyCreditApplyGovRedirectMobileOutput.class.getName());
    }
}
