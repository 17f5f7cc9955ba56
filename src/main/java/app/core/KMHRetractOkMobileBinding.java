package app.core;

import com.solrotro.pfm.output.kmh.KMHRetractOkMobileOutput;

/**
 * Service used by the KMH flows: RequestType.KMHRETRACT_OK, answered with
 * KMHRetractOkMobileOutput.
 */
public final class KMHRetractOkMobileBinding extends ListItemFactory {
    public KMHRetractOkMobileBinding() {
        super(RequestType.KMHRETRACT_OK, KMHRetractOkMobileOutput.class.getName());
    }
}
