package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service request of the base transaction ok step, answered with BaseTransactionOKMobileOutput.
 */
public final class SubmitRequest extends ListItemFactory {
    public SubmitRequest() {
        super(RequestType.BASE_URL + "basetransactionok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
