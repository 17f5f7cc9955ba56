package app.core;

import com.solrotro.pfm.output.ProfilePhotoOutput;

/**
 * The profile photo of a logged-in user (the cs//dashboard/profilephotoedit route and
 * ProfilePhotoUtil): RequestType.CORPORATE_PROFILE_PHOTO, answered with the image bytes as a
 * ProfilePhotoOutput.
 */
public final class CorporateProfilePhotoRequest extends ListItemFactory {
    public CorporateProfilePhotoRequest() {
        super(RequestType.CORPORATE_PROFILE_PHOTO, ProfilePhotoOutput.class.getName());
    }
}
