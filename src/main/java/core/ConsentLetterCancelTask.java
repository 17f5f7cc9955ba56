package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterConfirmOutput;

/**
 * Confirm of cancelling the selected consent letters: RequestType.BASE_URL + "consentlettercancelconfirm.json", answered with ConsentLetterConfirmOutput.
 */
public final class ConsentLetterCancelTask extends ListItemFactory {
    public ConsentLetterCancelTask() {
        super(RequestType.BASE_URL + "consentlettercancelconfirm.json", ConsentLetterConfirmOutput.class.getName());
    }
}
