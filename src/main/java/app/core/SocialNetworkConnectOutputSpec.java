package app.core;

import com.solrotro.pfm.output.socialnetwork.SocialNetworkConnectOutput;

/**
 * Service used by the Facebook connection: RequestType.SOCIAL_NETWORK_CONNECT, answered with
 * SocialNetworkConnectOutput.
 */
public final class SocialNetworkConnectOutputSpec extends ListItemFactory {
    public SocialNetworkConnectOutputSpec() {
        super(RequestType.SOCIAL_NETWORK_CONNECT, SocialNetworkConnectOutput.class.getName());
    }
}
