package app.core;

import com.solrotro.pfm.output.socialnetwork.FacebookTokenInfoOutput;

/**
 * Facebook token of the customer, answered with FacebookTokenInfoOutput.
 */
public final class FacebookTokenInfoOutputSpec extends ListItemFactory {
    public FacebookTokenInfoOutputSpec() {
        super(RequestType.BASE_URL + "facebooktokeninfo.json", FacebookTokenInfoOutput.class.getName());
    }
}
