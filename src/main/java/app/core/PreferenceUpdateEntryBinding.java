package app.core;

import com.solrotro.pfm.output.investments.invesmentextres.PreferenceUpdateEntryMobileOutput;

/**
 * The access preference update page of one investment product (PreferenceUpdateEntryMobileInput:
 * the tapped preference): its current statement choices and the customer's e-mail addresses.
 */
public final class PreferenceUpdateEntryBinding extends ListItemFactory {
    public PreferenceUpdateEntryBinding() {
        super(RequestType.BASE_URL + "preferenceupdateentry.json", PreferenceUpdateEntryMobileOutput.class.getName());
    }
}
