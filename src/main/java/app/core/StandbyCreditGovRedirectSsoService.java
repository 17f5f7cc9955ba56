package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditGovRedirectSsoOutput;

/**
 * Service request of the standby credit gov redirect sso step, answered with StandbyCreditGovRedirectSsoOutput.
 */
public final class StandbyCreditGovRedirectSsoService extends ListItemFactory {
    public StandbyCreditGovRedirectSsoService() {
        super(RequestType.BASE_URL + "standbycreditgovredirectsso.json", StandbyCreditGovRedirectSsoOutput.class.getName());
    }
}
