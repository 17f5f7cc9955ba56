package app.core;

import com.solrotro.pfm.output.profile.EmailAddressUpdateConfirmMobileOutput;

/**
 * Confirmation of an e-mail address update, answered with EmailAddressUpdateConfirmMobileOutput.
 */
public final class UpdateConfirmBinding extends ListItemFactory {
    public UpdateConfirmBinding() {
        super(RequestType.BASE_URL + "emailaddressupdateconfirm.json", EmailAddressUpdateConfirmMobileOutput.class.getName());
    }
}
