package app.core;

import com.solrotro.pfm.output.profile.AddressUpdateConfirmMobileOutput;

/**
 * Confirms the changes to a customer address (AddressUpdateActivity).
 */
public final class AddressUpdateConfirmBinding extends ListItemFactory {
    public AddressUpdateConfirmBinding() {
        super(RequestType.BASE_URL + "addressupdateconfirm.json", AddressUpdateConfirmMobileOutput.class.getName());
    }
}
