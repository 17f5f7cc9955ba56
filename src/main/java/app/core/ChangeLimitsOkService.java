package app.core;

import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;

/**
 * The change-limit ok step (cs//profile/loginandsecuritysettings/changelimit/ok): the confirmed
 * limit is set, answered with the transaction ok page's message.
 */
public final class ChangeLimitsOkService extends ListItemFactory {
    public ChangeLimitsOkService() {
        super(RequestType.BASE_URL + "changelimitsok.json", TransactionsCompletePageInitializationParameters.class.getName());
    }
}
