package app.core;

import com.solrotro.pfm.output.profile.PhoneNumberUpdateConfirmMobileOutput;

/**
 * Confirms the changes to a customer phone number (PhoneNumberUpdateConfirmInput).
 */
public final class PhoneNumberUpdateConfirmService extends ListItemFactory {
    public PhoneNumberUpdateConfirmService() {
        super(RequestType.BASE_URL + "phonenumberupdateconfirm.json", PhoneNumberUpdateConfirmMobileOutput.class.getName());
    }
}
