package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

/**
 * KMH limit increase ok page: RequestType.KMH_LIMIT_INCREASE_OK_MOBILE, answered with
 * KmhApplicationOkMobileOutput (the status KmhFlowLauncher polls).
 */
public final class KmhLimitIncreaseOkMobileBinding extends ListItemFactory {
    public KmhLimitIncreaseOkMobileBinding() {
        super(RequestType.KMH_LIMIT_INCREASE_OK_MOBILE, KmhApplicationOkMobileOutput.class.getName());
    }
}
