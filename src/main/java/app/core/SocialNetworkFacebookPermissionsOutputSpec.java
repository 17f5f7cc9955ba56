package app.core;

import com.solrotro.pfm.output.socialnetwork.SocialNetworkFacebookPermissionsOutput;

/**
 * Service used by the Facebook connection: RequestType.SOCIAL_NETWORK_FACEBOOK_PERMISSIONS,
 * answered with SocialNetworkFacebookPermissionsOutput.
 */
public final class SocialNetworkFacebookPermissionsOutputSpec extends ListItemFactory {
    public SocialNetworkFacebookPermissionsOutputSpec() {
        super(RequestType.SOCIAL_NETWORK_FACEBOOK_PERMISSIONS, SocialNetworkFacebookPermissionsOutput.class.getName());
    }
}
