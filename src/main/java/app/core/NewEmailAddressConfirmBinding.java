package app.core;

import com.solrotro.pfm.output.profile.NewEmailAddressConfirmOutput;

/**
 * Confirmation of a new e-mail address, answered with NewEmailAddressConfirmOutput.
 */
public final class NewEmailAddressConfirmBinding extends ListItemFactory {
    public NewEmailAddressConfirmBinding() {
        super(RequestType.BASE_URL + "newemailaddressconfirm.json", NewEmailAddressConfirmOutput.class.getName());
    }
}
