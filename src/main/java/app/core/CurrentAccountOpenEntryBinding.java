/*
 * Registers the CURRENT_ACCOUNT_OPEN_ENTRY request type with its output class name by passing both
 * to the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenEntryMobileOutput;

public final class CurrentAccountOpenEntryBinding extends ListItemFactory {
    public CurrentAccountOpenEntryBinding() {
        super(RequestType.CURRENT_ACCOUNT_OPEN_ENTRY, CurrentAccountOpenEntryMobileOutput.class.getName());
    }
}
