package app.core;

import com.solrotro.pfm.output.profile.EmailAddressCancelConfirmMobileOutput;

/**
 * Confirmation of an e-mail address removal, answered with EmailAddressCancelConfirmMobileOutput.
 */
public final class CancelConfirmBinding extends ListItemFactory {
    public CancelConfirmBinding() {
        super(RequestType.BASE_URL + "emailaddresscancelconfirm.json", EmailAddressCancelConfirmMobileOutput.class.getName());
    }
}
