package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRetractConfirmNwMobileOutput;

/**
 * Confirms the retraction of a standby credit from its entry page, answered with StandbyCreditRetractConfirmNwMobileOutput.
 */
public final class StandbyCreditRetractConfirmTask extends ListItemFactory {
    public StandbyCreditRetractConfirmTask() {
        super(RequestType.BASE_URL + "standbycreditretractconfirmnw.json", StandbyCreditRetractConfirmNwMobileOutput.class.getName());
    }
}
