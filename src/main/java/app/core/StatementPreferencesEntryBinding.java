package app.core;

import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesEntryOutput;

/**
 * The card statement preferences page (cs//crds/statementpreferences/entry): the cards and ways of
 * sending a statement to choose from, with the customer's present choice.
 */
public final class StatementPreferencesEntryBinding extends ListItemFactory {
    public StatementPreferencesEntryBinding() {
        super(RequestType.BASE_URL + "statementpreferencesentry.json", StatementPreferencesEntryOutput.class.getName());
    }
}
