/*
 * Binds the creditAccountActivityEntry request type to its mobile output class name, passing both
 * to the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.credits.CreditAccountActivityEntryMobileOutput;

public final class CreditAccountActivityEntryOutput extends ListItemFactory {

    public CreditAccountActivityEntryOutput() {
        super(RequestType.creditAccountActivityEntry, CreditAccountActivityEntryMobileOutput.class.getName());
    }
}
