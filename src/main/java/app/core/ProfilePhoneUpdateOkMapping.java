package app.core;

import com.solrotro.pfm.output.profile.NewPhoneNumberOkOutput;

/**
 * Phone number update ok page: RequestType.PROFILE_PHONE_UPDATE_OK, answered with
 * NewPhoneNumberOkOutput.
 */
public final class ProfilePhoneUpdateOkMapping extends ListItemFactory {
    public ProfilePhoneUpdateOkMapping() {
        super(RequestType.PROFILE_PHONE_UPDATE_OK, NewPhoneNumberOkOutput.class.getName());
    }
}
