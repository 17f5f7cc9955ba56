package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * The mortgage lead's ok step (its "Call me": MortgageLeadMobileOkInput, the phone to be called
 * back on), answered with BaseTransactionOKMobileOutput.
 */
public final class SubmitRequest extends ListItemFactory {
    public SubmitRequest() {
        super(RequestType.BASE_URL + "mortgageleadok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
