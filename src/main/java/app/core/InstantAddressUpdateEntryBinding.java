package app.core;

import com.solrotro.pfm.output.profile.AddressUpdateEntryMobileOutput;

/**
 * Opens the instant address update page (route cs//instant/address/update), answered with AddressUpdateEntryMobileOutput.
 */
public final class InstantAddressUpdateEntryBinding extends ListItemFactory {
    public InstantAddressUpdateEntryBinding() {
        super(RequestType.BASE_URL + "instantaddressupdateentry.json", AddressUpdateEntryMobileOutput.class.getName());
    }
}
