package app.core;

import com.solrotro.pfm.output.profile.AddressEntryOutput;

/**
 * Service of the customer's address entry page (new or updated postal address): RequestType.BASE_URL + "addressentry.json", answered with AddressEntryOutput.
 */
public final class AddressEntryBinding extends ListItemFactory {
    public AddressEntryBinding() {
        super(RequestType.BASE_URL + "addressentry.json", AddressEntryOutput.class.getName());
    }
}
