package app.core;

import com.solrotro.pfm.output.profile.NewEmailAddressOkOutput;

/**
 * E-mail address delete ok page: RequestType.PROFILE_MAIL_DELETE_OK, answered with
 * NewEmailAddressOkOutput.
 */
public final class ProfileMailDeleteOkMapping extends ListItemFactory {
    public ProfileMailDeleteOkMapping() {
        super(RequestType.PROFILE_MAIL_DELETE_OK, NewEmailAddressOkOutput.class.getName());
    }
}
