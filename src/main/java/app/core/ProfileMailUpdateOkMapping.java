package app.core;

import com.solrotro.pfm.output.profile.NewEmailAddressOkOutput;

/**
 * E-mail address update ok page: RequestType.PROFILE_MAIL_UPDATE_OK, answered with
 * NewEmailAddressOkOutput.
 */
public final class ProfileMailUpdateOkMapping extends ListItemFactory {
    public ProfileMailUpdateOkMapping() {
        super(RequestType.PROFILE_MAIL_UPDATE_OK, NewEmailAddressOkOutput.class.getName());
    }
}
