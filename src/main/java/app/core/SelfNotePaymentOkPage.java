/*
 * Binds the selfNotePaymentOk request type to the name of its output class through
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.SelfNotePaymentOkMobileOutput;

public final class SelfNotePaymentOkPage extends ListItemFactory {
    public SelfNotePaymentOkPage() {
        super(RequestType.selfNotePaymentOk, SelfNotePaymentOkMobileOutput.class.getName());
    }
}
