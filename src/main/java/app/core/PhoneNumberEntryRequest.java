package app.core;

import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput;

/**
 * Service request of the new phone number entry step, answered with NewPhoneNumberEntryOutput.
 */
public final class PhoneNumberEntryRequest extends ListItemFactory {
    public PhoneNumberEntryRequest() {
        super(RequestType.BASE_URL + "newphonenumberentry.json", NewPhoneNumberEntryOutput.class.getName());
    }
}
