package app.core;

import com.solrotro.pfm.output.kmh.KMHRetractConfirmMobileOutput;

/**
 * Service request of the kmh retract confirm step, answered with KMHRetractConfirmMobileOutput.
 */
public final class KMHRetractConfirmMobileBinding extends ListItemFactory {
    public KMHRetractConfirmMobileBinding() {
        super(RequestType.BASE_URL + "kmhretractconfirm.json", KMHRetractConfirmMobileOutput.class.getName());
    }
}
