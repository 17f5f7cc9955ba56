package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service that drops a document the card dispute uploaded (CardDisputeStepFileInput: its name):
 * RequestType.BASE_URL + "carddisputedeletefile.json", answered with BaseTransactionOKMobileOutput.
 */
public final class CardDisputeDeleteFileService extends ListItemFactory {
    public CardDisputeDeleteFileService() {
        super(RequestType.BASE_URL + "carddisputedeletefile.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
