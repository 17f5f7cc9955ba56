package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH limit increase entry: RequestType.KMH_LIMIT_INCREASE_ENTRY_MOBILE, answered with
 * KmhApplicationCreditInfoMobileOutput.
 */
public final class KmhLimitIncreaseEntryMobileMapping extends ListItemFactory {
    public KmhLimitIncreaseEntryMobileMapping() {
        super(RequestType.KMH_LIMIT_INCREASE_ENTRY_MOBILE, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
