/*
 * Registers the consent-letter-ok request type with the fully qualified class name of its output
 * type.
 */
package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterOkOutput;

public final class ConsentLetterOkDescriptor extends ListItemFactory {
    public ConsentLetterOkDescriptor() {
        super(RequestType.CONSENT_LETTER_OK, ConsentLetterOkOutput.class.getName());
    }
}
