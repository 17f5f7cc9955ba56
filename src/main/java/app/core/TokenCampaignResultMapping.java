package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Reports the customer's answer to the token campaign offer shown after login.
 */
public final class TokenCampaignResultMapping extends ListItemFactory {
    public TokenCampaignResultMapping() {
        super(RequestType.BASE_URL + "login/tokencampaignresult.json", DummyOutput.class.getName());
    }
}
