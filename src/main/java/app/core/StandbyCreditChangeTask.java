package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditChangeConfirmNwMobileOutput;

/**
 * Confirms the change of a standby credit from its entry page, answered with StandbyCreditChangeConfirmNwMobileOutput.
 */
public final class StandbyCreditChangeTask extends ListItemFactory {
    public StandbyCreditChangeTask() {
        super(RequestType.BASE_URL + "standbycreditchangeconfirmnw.json", StandbyCreditChangeConfirmNwMobileOutput.class.getName());
    }
}
