package app.core;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Turns the ecological footprint feature on ("Y") or off ("N") for the customer
 * (UpdateOnboardingStatusInput.flag); the answer carries nothing the pages read.
 */
public final class UpdateOnboardingStatusService extends ListItemFactory {
    public UpdateOnboardingStatusService() {
        super(RequestType.BASE_URL + "updateonboardingstatus.json", BaseGsonOutput.class.getName());
    }
}
