package app.core;

import com.solrotro.pfm.output.profile.NewPhoneNumberConfirmOutput;

/**
 * Confirms a new customer phone number (NewPhoneNumberConfirmInput of the profile's phone entry page).
 */
public final class NewPhoneNumberConfirmBinding extends ListItemFactory {
    public NewPhoneNumberConfirmBinding() {
        super(RequestType.BASE_URL + "newphonenumberconfirm.json", NewPhoneNumberConfirmOutput.class.getName());
    }
}
