package app.core;

import com.solrotro.pfm.output.profile.EmailAddressUpdateEntryMobileOutput;

/**
 * The update page of one e-mail address (the e-mail list's selected row).
 */
public final class EmailAddressUpdateEntryBinding extends ListItemFactory {
    public EmailAddressUpdateEntryBinding() {
        super(RequestType.BASE_URL + "emailaddressupdateentry.json", EmailAddressUpdateEntryMobileOutput.class.getName());
    }
}
