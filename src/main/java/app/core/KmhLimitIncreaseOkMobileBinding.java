package app.core;

import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseOkMobileOutput;

/**
 * KMH limit increase ok page: RequestType.KMH_LIMIT_INCREASE_OK_MOBILE, answered with
 * LimitIncreaseOkMobileOutput.
 */
public final class KmhLimitIncreaseOkMobileBinding extends ListItemFactory {
    public KmhLimitIncreaseOkMobileBinding() {
        super(RequestType.KMH_LIMIT_INCREASE_OK_MOBILE, LimitIncreaseOkMobileOutput.class.getName());
    }
}
