package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service request of the digital account passbook preference's document confirm step (its ok),
 * answered with BaseTransactionOKMobileOutput.
 */
public final class PassbookServiceCallback extends ListItemFactory {
    public PassbookServiceCallback() {
        super(RequestType.BASE_URL + "accountpassbookpreferenceok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
