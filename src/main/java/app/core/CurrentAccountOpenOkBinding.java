/*
 * Pairs the CURRENT_ACCOUNT_OPEN_OK request type with its output class's fully qualified name
 * through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenOkMobileOutput;

public final class CurrentAccountOpenOkBinding extends ListItemFactory {
    public CurrentAccountOpenOkBinding() {
        super(RequestType.CURRENT_ACCOUNT_OPEN_OK, CurrentAccountOpenOkMobileOutput.class.getName());
    }
}
