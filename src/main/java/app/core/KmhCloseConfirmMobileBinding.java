package app.core;

import com.solrotro.pfm.output.kmh.KmhCloseConfirmMobileOutput;

/**
 * Service used by the KMH flows: RequestType.KMH_CLOSE_CONFIRM, answered with
 * KmhCloseConfirmMobileOutput.
 */
public final class KmhCloseConfirmMobileBinding extends ListItemFactory {
    public KmhCloseConfirmMobileBinding() {
        super(RequestType.KMH_CLOSE_CONFIRM, KmhCloseConfirmMobileOutput.class.getName());
    }
}
