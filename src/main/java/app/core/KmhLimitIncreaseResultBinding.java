package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

/**
 * Polls the result of a KMH limit increase: RequestType.KMH_LIMIT_INCREASE_RESULT, answered with
 * KmhApplicationOkMobileOutput.
 */
public final class KmhLimitIncreaseResultBinding extends ListItemFactory {
    public KmhLimitIncreaseResultBinding() {
        super(RequestType.KMH_LIMIT_INCREASE_RESULT, KmhApplicationOkMobileOutput.class.getName());
    }
}
