package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.SelfNotePaymentEntryMobileOutput;

/**
 * The service of the promissory note payment page (cs//pymnt/notes/entry and its other-person
 * form), asked with the chosen note (SelfNotePaymentEntryMobileInput) and answered with
 * SelfNotePaymentEntryMobileOutput.
 */
public final class SelfNotePaymentEntryBinding extends ListItemFactory {
    public SelfNotePaymentEntryBinding() {
        super(RequestType.BASE_URL + "selfnotepaymententry.json", SelfNotePaymentEntryMobileOutput.class.getName());
    }
}
