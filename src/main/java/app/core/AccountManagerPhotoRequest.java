package app.core;

import com.solrotro.pfm.output.accountmanagerphoto.AccountManagerPhotoMobileOutput;

/**
 * Photo of the customer's account manager, answered with AccountManagerPhotoMobileOutput.
 */
public final class AccountManagerPhotoRequest extends ListItemFactory {
    public AccountManagerPhotoRequest() {
        super(RequestType.BASE_URL + "accountmanagerphoto.json", AccountManagerPhotoMobileOutput.class.getName());
    }
}
