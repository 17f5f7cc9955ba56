package app.core;

import com.solrotro.pfm.output.profile.AddressUpdateEntryMobileOutput;

/**
 * The update page of one customer address (the address list's selected row): the address's fields and the pickers' lists.
 */
public final class AddressUpdateEntryBinding extends ListItemFactory {
    public AddressUpdateEntryBinding() {
        super(RequestType.BASE_URL + "addressupdateentry.json", AddressUpdateEntryMobileOutput.class.getName());
    }
}
