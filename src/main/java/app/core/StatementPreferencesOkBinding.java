package app.core;

import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;

/**
 * The statement preferences' ok steps (cs//crds/statementpreferences/ok and .../dijital/ok): the
 * confirmed choice is made, answered with the transaction ok page's message.
 */
public final class StatementPreferencesOkBinding extends ListItemFactory {
    public StatementPreferencesOkBinding(String service) {
        super(RequestType.BASE_URL + service + ".json", TransactionsCompletePageInitializationParameters.class.getName());
    }
}
