/*
 * Pairs the LIMIT_INCREASE_MOBILE request type with the LimitIncreaseMobileOutput class name
 * through ListItemFactory's constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseMobileOutput;

public final class LimitIncreaseMobileDescriptor extends ListItemFactory {

    public LimitIncreaseMobileDescriptor() {
        super(RequestType.LIMIT_INCREASE_MOBILE, LimitIncreaseMobileOutput.class.getName());
    }
}
