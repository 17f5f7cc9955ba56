package app.core;

import com.solrotro.pfm.output.profile.AddressInformationEntryMobileOutput;

/**
 * Service of the cs//common/addressSelection route: RequestType.ADDRESS_INFORMATION_ENTRY_MOBILE,
 * answered with AddressInformationEntryMobileOutput.
 */
public final class AddressListExtras extends ListItemFactory {
    public AddressListExtras() {
        super(RequestType.ADDRESS_INFORMATION_ENTRY_MOBILE, AddressInformationEntryMobileOutput.class.getName());
    }
}
