package app.core;

import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput;

/**
 * Service request of the statement preferences visibility step, answered with StatementPreferencesVisibilityOutput.
 */
public final class EndMessageHandler extends ListItemFactory {
    public EndMessageHandler() {
        super(RequestType.BASE_URL + "statementpreferencesvisibility.json", StatementPreferencesVisibilityOutput.class.getName());
    }
}
