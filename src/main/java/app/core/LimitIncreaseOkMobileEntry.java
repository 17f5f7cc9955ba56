/*
 * Ties the LIMIT_INCREASE_OK_MOBILE request type to LimitIncreaseOkMobileOutput by passing the
 * output's fully qualified class name to ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseOkMobileOutput;

/**
 * Entry for the {@link LimitIncreaseOkMobileOutput} class
 * 
 * 
 */
public class LimitIncreaseOkMobileEntry extends ListItemFactory {
    public LimitIncreaseOkMobileEntry() {
        super(RequestType.LIMIT_INCREASE_OK_MOBILE, LimitIncreaseOkMobileOutput.class
            .getName());
    }
}
