package app.core;

import com.solrotro.pfm.output.profile.NewPhoneNumberOkOutput;

/**
 * Phone number delete ok page: RequestType.PROFILE_PHONE_DELETE_OK, answered with
 * NewPhoneNumberOkOutput.
 */
public final class ProfilePhoneDeleteOkMapping extends ListItemFactory {
    public ProfilePhoneDeleteOkMapping() {
        super(RequestType.PROFILE_PHONE_DELETE_OK, NewPhoneNumberOkOutput.class.getName());
    }
}
