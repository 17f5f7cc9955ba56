package app.core;

import com.solrotro.pfm.output.profile.NewAddressOkOutput;

/**
 * New address ok page, second variant: RequestType.NEW_ADDRESS_OK_ALT2, answered with
 * NewAddressOkOutput.
 */
public final class NewAddressOkAlt2Binding extends ListItemFactory {
    public NewAddressOkAlt2Binding() {
        super(RequestType.NEW_ADDRESS_OK_ALT2, NewAddressOkOutput.class.getName());
    }
}
