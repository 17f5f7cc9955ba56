package app.core;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmSigningInfoMobileOutput;

/**
 * The additional-confirmation signing information, answered with AdditionalConfirmSigningInfoMobileOutput.
 */
public final class AdditionalConfirmSigningInfoMobileOutputSpec extends ListItemFactory {
    public AdditionalConfirmSigningInfoMobileOutputSpec() {
        super(RequestType.BASE_URL + "additionalconfirmsigninginfo.json", AdditionalConfirmSigningInfoMobileOutput.class.getName());
    }
}
