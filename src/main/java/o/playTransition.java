package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service of the private pension application's approval, sent from the documents update page
 * with its DocumentUpdateOkMobileInput: RequestType.BASE_URL + "privatepensionapplicationok.json",
 * answered with BaseTransactionOKMobileOutput (its tracking code feeds the ok page).
 */
public final class playTransition extends ListItemFactory {
    public playTransition() {
        super(RequestType.BASE_URL + "privatepensionapplicationok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
