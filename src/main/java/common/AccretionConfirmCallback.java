package common;

import com.solrotro.output.stockactivities.AccretionRequestConfirmOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The accretion preference's confirm (AccretionRequestConfirmMobileInput: the stock account's itemValue and the chosen preference); it answers AccretionRequestConfirmOutput.
 */
public final class AccretionConfirmCallback extends ListItemFactory {
    public AccretionConfirmCallback() {
        super(RequestType.BASE_URL + "accretionrequestconfirm.json", AccretionRequestConfirmOutput.class.getName());
    }
}
