package app.core;

import com.solrotro.pfm.output.socialnetwork.SocialNetworkStaticUrlsOutput;

/**
 * Static URLs of the social network connection page, answered with SocialNetworkStaticUrlsOutput.
 */
public final class SocialNetworkStaticUrlsOutputSpec extends ListItemFactory {
    public SocialNetworkStaticUrlsOutputSpec() {
        super(RequestType.BASE_URL + "socialnetworkstaticurls.json", SocialNetworkStaticUrlsOutput.class.getName());
    }
}
