package app.core;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationCompletedMobileOutput;

/**
 * Completes the digital cross-selling application (DigitalCrossSellingApplicationStatusCompleteMobileInput:
 * whether the credit flow went through) and answers each product's final status.
 */
public final class DigitalCrossSellingStatusCompleteBinding extends ListItemFactory {
    public DigitalCrossSellingStatusCompleteBinding() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/applicationstatuscomplete.json",
                DigitalCrossSellingApplicationCompletedMobileOutput.class.getName());
    }
}
