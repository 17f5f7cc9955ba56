package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterConfirmOutput;

/**
 * Confirm of accepting the selected consent letters: RequestType.BASE_URL + "consentletteracceptconfirm.json", answered with ConsentLetterConfirmOutput.
 */
public final class ConsentLetterAcceptTask extends ListItemFactory {
    public ConsentLetterAcceptTask() {
        super(RequestType.BASE_URL + "consentletteracceptconfirm.json", ConsentLetterConfirmOutput.class.getName());
    }
}
