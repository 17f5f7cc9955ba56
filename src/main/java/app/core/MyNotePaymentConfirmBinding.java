package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyNotePaymentConfirmMobileOutput;

/**
 * Self note payment confirm with the commission account or card picked on the commission page: RequestType.BASE_URL + "selfnotepaymentcommissionconfirm.json", answered with MyNotePaymentConfirmMobileOutput.
 */
public final class MyNotePaymentConfirmBinding extends ListItemFactory {
    public MyNotePaymentConfirmBinding() {
        super(RequestType.BASE_URL + "selfnotepaymentcommissionconfirm.json", MyNotePaymentConfirmMobileOutput.class.getName());
    }
}
