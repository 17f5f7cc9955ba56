package app.core;

import com.solrotro.pfm.output.calculator.CalculatorCampaignLimitOutput;

/**
 * The calculator entry without a session (sent with a PublicBaseMobileInput): the campaign
 * limits the public calculator page works within.
 */
public final class PublicCalculatorMapping extends ListItemFactory {
    public PublicCalculatorMapping() {
        super(RequestType.BASE_URL + "publiccalculatorentry.json", CalculatorCampaignLimitOutput.class.getName());
    }
}
