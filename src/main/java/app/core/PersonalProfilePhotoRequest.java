package app.core;

import com.solrotro.pfm.output.ProfilePhotoOutput;

/**
 * The profile photo when no user profile is held (ProfilePhotoUtil):
 * RequestType.PERSONAL_PROFILE_PHOTO, answered with the image bytes as a ProfilePhotoOutput.
 */
public final class PersonalProfilePhotoRequest extends ListItemFactory {
    public PersonalProfilePhotoRequest() {
        super(RequestType.PERSONAL_PROFILE_PHOTO, ProfilePhotoOutput.class.getName());
    }
}
