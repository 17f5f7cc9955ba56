package app.core;

import com.solrotro.pfm.output.profile.AddressCancelConfirmMobileOutput;

/**
 * Confirms deleting a customer address (AddressUpdateActivity).
 */
public final class AddressCancelConfirmBinding extends ListItemFactory {
    public AddressCancelConfirmBinding() {
        super(RequestType.BASE_URL + "addresscancelconfirm.json", AddressCancelConfirmMobileOutput.class.getName());
    }
}
