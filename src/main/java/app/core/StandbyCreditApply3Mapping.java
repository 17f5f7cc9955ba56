package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply3NwMobileOutput;

/**
 * Service of the third step of the standby credit application: RequestType.BASE_URL + "standbycreditapply3.json", answered with StandbyCreditApply3NwMobileOutput.
 */
public final class StandbyCreditApply3Mapping extends ListItemFactory {
    public StandbyCreditApply3Mapping() {
        super(RequestType.BASE_URL + "standbycreditapply3.json", StandbyCreditApply3NwMobileOutput.class.getName());
    }
}
