package app.core;

import com.solrotro.pfm.output.profile.EmailAddressInformationEntryMobileOutput;

/**
 * Service of the definitions page's e-mail row (the customer's e-mail addresses):
 * RequestType.BASE_URL + "emailaddressinformationentrymobile.json", answered with
 * EmailAddressInformationEntryMobileOutput.
 */
public final class EmailAddressInformationEntryBinding extends ListItemFactory {
    public EmailAddressInformationEntryBinding() {
        super(RequestType.BASE_URL + "emailaddressinformationentrymobile.json", EmailAddressInformationEntryMobileOutput.class.getName());
    }
}
