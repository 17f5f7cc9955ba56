package app.core;

import com.solrotro.pfm.output.profile.PhoneNumberInformationEntryMobileOutput;

/**
 * Service of the definitions page's phone row (the customer's phone numbers):
 * RequestType.BASE_URL + "phonenumberinformationentrymobile.json", answered with
 * PhoneNumberInformationEntryMobileOutput.
 */
public final class PhoneInformationEntryBinding extends ListItemFactory {
    public PhoneInformationEntryBinding() {
        super(RequestType.BASE_URL + "phonenumberinformationentrymobile.json", PhoneNumberInformationEntryMobileOutput.class.getName());
    }
}
