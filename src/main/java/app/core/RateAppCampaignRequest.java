package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Reports the choice made in the rate-this-app popup of a campaign (RateAppResultInput); the
 * answer is not read.
 */
public final class RateAppCampaignRequest extends ListItemFactory {
    public RateAppCampaignRequest() {
        super(RequestType.BASE_URL + "rateappcampaign.json", DummyOutput.class.getName());
    }
}
