package app.core;

import com.solrotro.pfm.output.profile.NewAddressConfirmOutput;

/**
 * Confirms a new customer address (NewAddressConfirmInput of the profile's address entry page).
 */
public final class NewAddressConfirmBinding extends ListItemFactory {
    public NewAddressConfirmBinding() {
        super(RequestType.BASE_URL + "newaddressconfirm.json", NewAddressConfirmOutput.class.getName());
    }
}
