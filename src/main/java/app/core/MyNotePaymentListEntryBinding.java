package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyNotePaymentListEntryMobileOutput;

/**
 * The service of the promissory-note payment entry page (cs//pymnt/promissorynotes/payment/entry),
 * answered with MyNotePaymentListEntryMobileOutput.
 */
public final class MyNotePaymentListEntryBinding extends ListItemFactory {
    public MyNotePaymentListEntryBinding() {
        super(RequestType.BASE_URL + "mynotepaymentlistentry.json", MyNotePaymentListEntryMobileOutput.class.getName());
    }
}
