package app.core;

import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput;

/**
 * Service request of the new phone number entry step, answered with NewPhoneNumberEntryOutput.
 */
public final class NewPhoneNumberEntryBinding extends ListItemFactory {
    public NewPhoneNumberEntryBinding() {
        super(RequestType.BASE_URL + "newphonenumberentry.json", NewPhoneNumberEntryOutput.class.getName());
    }
}
