package app.core;

import com.solrotro.pfm.output.profile.NewPhoneNumberOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.NEW_PHONE_NUMBER_OK,
 * answered with NewPhoneNumberOkOutput.
 */
public final class NewPhoneNumberOkBinding extends ListItemFactory {
    public NewPhoneNumberOkBinding() {
        super(RequestType.NEW_PHONE_NUMBER_OK, NewPhoneNumberOkOutput.class.getName());
    }
}
