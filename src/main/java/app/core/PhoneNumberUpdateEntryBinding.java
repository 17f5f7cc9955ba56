package app.core;

import com.solrotro.pfm.output.profile.PhoneNumberUpdateEntryMobileOutput;

/**
 * The update page of one customer phone number (PhoneNumberUpdateEntryMobileInput: the phone list's
 * selected row).
 */
public final class PhoneNumberUpdateEntryBinding extends ListItemFactory {
    public PhoneNumberUpdateEntryBinding() {
        super(RequestType.BASE_URL + "phonenumberupdateentry.json", PhoneNumberUpdateEntryMobileOutput.class.getName());
    }
}
