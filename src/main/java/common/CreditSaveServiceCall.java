package common;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditSaveMobileOutput;

/**
 * Saves the credit chosen on the digital cross-selling credit chooser (amount, term, tax type, purpose, campaign).
 */
public final class CreditSaveServiceCall extends ListItemFactory {
    public CreditSaveServiceCall() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/creditsave.json", DigitalCrossSellingCreditSaveMobileOutput.class.getName());
    }
}
