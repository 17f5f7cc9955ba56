package common;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCampaignOutput;

/**
 * Asks for the credit campaigns that fit the amount, term, tax type and purpose chosen on the digital cross-selling credit chooser.
 */
public final class CreditCampaignServiceCall extends ListItemFactory {
    public CreditCampaignServiceCall() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/creditcampaign.json", DigitalCrossSellingCreditCampaignOutput.class.getName());
    }
}
