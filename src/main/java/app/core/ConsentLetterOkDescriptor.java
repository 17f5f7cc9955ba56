package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterOkOutput;

/**
 * Binds the CONSENT_LETTER_OK key to ConsentLetterOkOutput by class name.
 */
public final class ConsentLetterOkDescriptor extends OutputBinding {
    public ConsentLetterOkDescriptor() {
        super(OutputKeys.CONSENT_LETTER_OK, ConsentLetterOkOutput.class.getName());
    }
}
