package app.core;

import com.solrotro.pfm.output.socialnetwork.SocialNetworkConnectOutput;

/**
 * Service of the cs//dashboard/profilephotoedit route: RequestType.SOCIAL_NETWORK_CONNECT,
 * answered with SocialNetworkConnectOutput.
 */
public final class CorporateProfilePhotoRequest extends ListItemFactory {
    public CorporateProfilePhotoRequest() {
        super(RequestType.SOCIAL_NETWORK_CONNECT, SocialNetworkConnectOutput.class.getName());
    }
}
