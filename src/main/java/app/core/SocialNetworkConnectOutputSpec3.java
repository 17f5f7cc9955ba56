package app.core;

import com.solrotro.pfm.output.socialnetwork.SocialNetworkConnectOutput;

/**
 * Service of the definitions page's social network switch turned off (SocialNetworkConnectInput
 * with the network's type): RequestType.BASE_URL + "socialnetworkdisconnect.json", answered with
 * SocialNetworkConnectOutput.
 */
public final class SocialNetworkConnectOutputSpec3 extends ListItemFactory {
    public SocialNetworkConnectOutputSpec3() {
        super(RequestType.BASE_URL + "socialnetworkdisconnect.json", SocialNetworkConnectOutput.class.getName());
    }
}
