package app.core;

import com.solrotro.pfm.output.profile.NewAddressOkOutput;

/**
 * New address ok page: RequestType.NEW_ADDRESS_OK_ALT, answered with NewAddressOkOutput.
 */
public final class NewAddressOkAltBinding extends ListItemFactory {
    public NewAddressOkAltBinding() {
        super(RequestType.NEW_ADDRESS_OK_ALT, NewAddressOkOutput.class.getName());
    }
}
