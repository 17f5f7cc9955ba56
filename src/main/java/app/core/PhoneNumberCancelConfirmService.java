package app.core;

import com.solrotro.pfm.output.profile.PhoneNumberCancelConfirmMobileOutput;

/**
 * Confirms deleting a customer phone number (PhoneNumberCancelConfirmInput).
 */
public final class PhoneNumberCancelConfirmService extends ListItemFactory {
    public PhoneNumberCancelConfirmService() {
        super(RequestType.BASE_URL + "phonenumbercancelconfirm.json", PhoneNumberCancelConfirmMobileOutput.class.getName());
    }
}
