package app.core;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmSigningConfirmationConfirmMobileOutput;

/**
 * Confirms the additional-confirmation signing, answered with AdditionalConfirmSigningConfirmationConfirmMobileOutput.
 */
public final class AdditionalConfirmSigningConfirmationConfirmMobileOutputSpec extends ListItemFactory {
    public AdditionalConfirmSigningConfirmationConfirmMobileOutputSpec() {
        super(RequestType.BASE_URL + "additionalconfirmsigningconfirmationconfirm.json", AdditionalConfirmSigningConfirmationConfirmMobileOutput.class.getName());
    }
}
