package app.core;

import com.solrotro.pfm.output.profile.NewEmailAddressOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.NEW_EMAIL_ADDRESS_OK, answered with NewEmailAddressOkOutput.
 */
public final class NewEmailAddressOkBinding extends ListItemFactory {
    public NewEmailAddressOkBinding() {
        super(RequestType.NEW_EMAIL_ADDRESS_OK, NewEmailAddressOkOutput.class.getName());
    }
}
