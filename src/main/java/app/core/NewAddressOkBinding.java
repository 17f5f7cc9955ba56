package app.core;

import com.solrotro.pfm.output.profile.NewAddressOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.NEW_ADDRESS_OK,
 * answered with NewAddressOkOutput.
 */
public final class NewAddressOkBinding extends ListItemFactory {
    public NewAddressOkBinding() {
        super(RequestType.NEW_ADDRESS_OK, NewAddressOkOutput.class.getName());
    }
}
