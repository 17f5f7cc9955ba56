package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterCancelOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.CONSENT_LETTER_CANCEL_OK, answered with ConsentLetterCancelOkOutput.
 */
public final class ConsentLetterCancelOkDescriptor extends ListItemFactory {
    public ConsentLetterCancelOkDescriptor() {
        super(RequestType.CONSENT_LETTER_CANCEL_OK, ConsentLetterCancelOkOutput.class.getName());
    }
}
