/*
 * Maps a second request type, LIMIT_INCREASE_OK_MOBILE_VARIANT, to the same
 * LimitIncreaseOkMobileOutput class used by LimitIncreaseOkMobileEntry.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseOkMobileOutput;

/**
 * Entry for the {@link LimitIncreaseOkMobileOutput} class
 * 
 * 
 */
public class LimitIncreaseOkMobileVariantEntry extends ListItemFactory {
    public LimitIncreaseOkMobileVariantEntry() {
        super(RequestType.LIMIT_INCREASE_OK_MOBILE_VARIANT, LimitIncreaseOkMobileOutput.class
            .getName());
    }
}
